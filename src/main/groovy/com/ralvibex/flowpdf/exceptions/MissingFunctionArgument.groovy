/*
 * Thrown when a function is called without an argument it requires.
 */
package com.ralvibex.flowpdf.exceptions

import groovy.transform.CompileStatic

@CompileStatic
class MissingFunctionArgument extends RuntimeException {

    MissingFunctionArgument(String message) {
        super(message)
    }

    MissingFunctionArgument(String argument, String function) {
        super("Missing argument ${argument} for function ${function}".toString())
    }
}
