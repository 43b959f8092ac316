/*
 * Represents a credential as a parameter: its name is the credential name, its value the user
 * name, and the secret stays out of its string form.
 */
package com.ralvibex.flowpdf

import groovy.transform.CompileStatic

/**
 * Object to represent credential
 */
@CompileStatic
class Credential implements AbstractParameter {

    String userName
    String secretValue
    String credentialType
    String credentialName

    /**
     * Type and name both default to 'credential' when omitted.
     */
    Credential(String userName, String secretValue,
               String credentialType = 'credential', String credentialName = 'credential') {
        this.userName = userName
        this.secretValue = secretValue
        this.credentialType = credentialType
        this.credentialName = credentialName
    }

    String toString() {
        // Masks the secret, so printing shows only the user name.
        userName + ':' + '[PROTECTED]'
    }

    @Override
    String getName() {
        return credentialName
    }

    @Override
    String getValue() {
        // Falls back to the credential name when userName is null or empty.
        return this.userName ?: credentialName
    }
}
