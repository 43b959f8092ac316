/*
 * Captures what a piece of code prints to standard output.
 */
package com.ralvibex.flowpdf

class ConsoleCapture {

    static String of(Closure action) {
        PrintStream original = System.out
        ByteArrayOutputStream buffer = new ByteArrayOutputStream()
        System.setOut(new PrintStream(buffer, true, 'UTF-8'))
        try {
            action()
        } finally {
            System.setOut(original)
        }
        buffer.toString('UTF-8')
    }
}
