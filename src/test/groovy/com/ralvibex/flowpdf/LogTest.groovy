/*
 * Logging to the console by level, the framework logger, and logging to a Flow property through the
 * ectool stand-in.
 */
package com.ralvibex.flowpdf

import org.junit.After
import org.junit.Test

import static groovy.test.GroovyAssert.shouldFail

class LogTest {

    /**
     * The default level, the FLOWPDF_LIB_LOG property and the FWLog singleton are static, so each
     * is reset after every test to keep a level from leaking into the next.
     */
    @After
    void resetStaticState() {
        Log.setDefaultLogLevel('0')
        System.clearProperty('FLOWPDF_LIB_LOG')
        FWLog.instance = null
    }

    @Test
    void printsOnlyMessagesAtOrAboveItsLevel() {
        Log log = new Log()
        // A fresh Log shows info and warning but not debug. Each message prints a bracketed level
        // line, then one line per argument.
        assert ConsoleCapture.of {
            log.info('one', 'two')
            log.warning('careful')
            log.debug('hidden')
        } == '[INFO]\none\ntwo\n[WARNING]\ncareful\n'

        // At '-2' even warnings are dropped, while '2' lets trace through.
        log.setLogLevel('-2')
        assert ConsoleCapture.of { log.warning('hidden'); log.error('bad') } == '[ERROR]\nbad\n'
        assert ConsoleCapture.of { new Log(logLevel: '2').trace('deep') } == '[TRACE]\ndeep\n'
    }

    @Test
    void defaultLevelSeedsOnlyLaterLoggers() {
        Log before = new Log()
        // The default is read when a Log is built, so only the logger made after the change shows
        // debug.
        Log.setDefaultLogLevel('1')

        assert ConsoleCapture.of { before.debug('hidden'); new Log().debug('shown') } == '[DEBUG]\nshown\n'
    }

    @Test
    void sanitizesLogLevels() {
        // Out-of-range numbers clamp to the ends, and integers work like strings. Non-numeric text
        // falls back to info and prints a notice.
        assert Log.sanitizeLogLevel('5') == Log.LOG_TRACE
        assert Log.sanitizeLogLevel('-7') == Log.LOG_ERROR
        assert Log.sanitizeLogLevel(1) == Log.LOG_DEBUG
        assert ConsoleCapture.of { assert Log.sanitizeLogLevel('loud') == Log.LOG_INFO } ==
                "Wrong log level 'loud'. Setting to default level 'Info'\n"
    }

    @Test
    void frameworkLoggerPrefixesLevelsAndTakesItsLevelFromTheSystemProperty() {
        assert ConsoleCapture.of { FWLog.getInstance().trace('deep') } == '[FLOWPDF TRACE]\ndeep\n'

        // Clearing the singleton makes getInstance read FLOWPDF_LIB_LOG again.
        FWLog.instance = null
        System.setProperty('FLOWPDF_LIB_LOG', '-1')
        assert ConsoleCapture.of { FWLog.getInstance().info('hidden'); FWLog.getInstance().warning('w') } ==
                '[FLOWPDF WARNING]\nw\n'
    }

    @Test
    void appendsEmittedMessagesToAProperty() {
        String property = "/myJob/logTest${System.nanoTime()}"
        Log log = new Log()
        log.setLogToProperty(property)
        // An empty path must not replace the property already set.
        log.setLogToProperty('')
        ConsoleCapture.of {
            log.info('Deploying app v1', 'to two hosts')
            log.debug('hidden')
            log.error('Host b failed')
        }

        // Only emitted messages land in the property, each on a new line, so its text starts with
        // a newline and has no debug entry.
        assert FlowAPIWrapper.getFlowProperty(property) ==
                '\n[INFO]\nDeploying app v1\nto two hosts\n[ERROR]\nHost b failed'
        assert shouldFail(RuntimeException) { FlowAPIWrapper.getFlowProperty('/myJob/neverSet') }.message.contains(
                "property '/myJob/neverSet' does not exist")
    }
}
