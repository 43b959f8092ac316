/*
 * The outcome of a command run by CLI.runCommand: its exit code, standard output and standard
 * error.
 */
package com.ralvibex.flowpdf.components.cli

class ExecutionResult {

    int code
    String stdOut
    String stdErr
}
