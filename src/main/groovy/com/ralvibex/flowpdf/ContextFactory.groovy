/*
 * Holds plugin info plus procedure and step names, and builds a new Context from them on every
 * newContext call.
 */
package com.ralvibex.flowpdf

import groovy.transform.CompileStatic

@CompileStatic
class ContextFactory {

    String procedureName
    String stepName
    Map<String, Object> pluginInfo

    ContextFactory(Map<String, Object> pluginInfo, String procedureName, String stepName) {
        this.procedureName = procedureName
        this.stepName = stepName
        this.pluginInfo = pluginInfo
    }

    /**
     * Each call returns a separate Context built from the same three stored values.
     */
    Context newContext() {
        new Context(pluginInfo, procedureName, stepName)
    }
}
