/*
 * A plain parameter of the caller's own, since the library leaves AbstractParameter to its callers.
 */
package com.ralvibex.flowpdf

class TestParameter implements AbstractParameter {

    String name
    String value

    String toString() {
        value
    }
}
