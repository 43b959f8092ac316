/*
 * A command line to run through a shell in a working directory. renderCommand turns it into a
 * ProcessBuilder that passes the arguments, joined by spaces, to the shell.
 */
package com.ralvibex.flowpdf.components.cli

import com.ralvibex.flowpdf.components.CLI

class Command {

    String shell
    ArrayList<String> args
    File workingDirectory

    ProcessBuilder renderCommand() {
        // For example, shell 'bash' with args ['echo', 'hi'] runs: bash -c "echo hi"
        ProcessBuilder pb = new ProcessBuilder(shell, CLI.isWindows() ? '/c' : '-c', args.join(' '))
        pb.directory(workingDirectory)
        return pb
    }
}
