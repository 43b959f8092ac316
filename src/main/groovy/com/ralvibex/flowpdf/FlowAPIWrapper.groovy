/*
 * Reads and writes Flow properties through the Flow server's command-line client, ectool, found
 * on the PATH. A non-zero exit throws a RuntimeException carrying the command's standard error.
 */
package com.ralvibex.flowpdf

import groovy.transform.CompileStatic

@CompileStatic
class FlowAPIWrapper {

    static String getFlowProperty(String name) {
        ectool(['getProperty', name])
    }

    static void setFlowProperty(String name, String value) {
        ectool(['setProperty', name, '--value', value])
    }

    /**
     * Starts ectool with an argument list, without a shell, and returns its standard output.
     */
    private static String ectool(List<String> args) {
        Process process = new ProcessBuilder(['ectool'] + args).start()
        // Byte streams keep the output exactly as printed; a StringBuffer would end each line with
        // a newline of its own.
        ByteArrayOutputStream out = new ByteArrayOutputStream()
        ByteArrayOutputStream err = new ByteArrayOutputStream()
        process.waitForProcessOutput(out, err)
        if (process.exitValue() != 0) {
            throw new RuntimeException("ectool ${args[0]} failed: ${err}".toString())
        }
        out.toString('UTF-8')
    }
}
