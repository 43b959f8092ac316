/*
 * Thrown when a value that must be present is missing.
 */
package com.ralvibex.flowpdf.exceptions

import groovy.transform.CompileStatic

@CompileStatic
class UnexpectedMissingValue extends RuntimeException {

    UnexpectedMissingValue(String message) {
        super(message)
    }
}
