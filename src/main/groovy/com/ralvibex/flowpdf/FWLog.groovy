/*
 * Shared framework logger, created on first access, with its level set once from a system property
 * and every level name prefixed with FLOWPDF.
 */
package com.ralvibex.flowpdf

import groovy.transform.CompileStatic

@CompileStatic
class FWLog extends Log {

    static FWLog instance

    /**
     * Private, so getInstance is the only way to get one.
     */
    private FWLog() {}

    static FWLog getInstance() {
        if (!instance) {
            instance = new FWLog()
            // Log level comes from the FLOWPDF_LIB_LOG system property, defaulting to 3
            instance.setLogLevel(Integer.parseInt(System.getProperty('FLOWPDF_LIB_LOG') ?: '3'))
        }
        instance
    }

    /**
     * Prefixes whatever name Log gives the level.
     */
    String getLevelName(Integer level) {
        "FLOWPDF " + super.getLevelName(level)
    }
}
