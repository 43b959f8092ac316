/*
 * Contract for a named parameter that exposes its value as a string.
 */
package com.ralvibex.flowpdf

interface AbstractParameter {

    String getName()

    String getValue()
}
