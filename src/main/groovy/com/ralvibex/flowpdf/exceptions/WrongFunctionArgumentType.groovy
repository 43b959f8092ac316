/*
 * Thrown when an argument or a stored value is not of the type a function expects.
 */
package com.ralvibex.flowpdf.exceptions

import groovy.transform.CompileStatic

@CompileStatic
class WrongFunctionArgumentType extends RuntimeException {

    WrongFunctionArgumentType(String message) {
        super(message)
    }
}
