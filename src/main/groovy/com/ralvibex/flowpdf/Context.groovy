/*
 * The context of one step run: plugin info plus the procedure and step names.
 */
package com.ralvibex.flowpdf

import groovy.transform.CompileStatic

@CompileStatic
class Context {

    Map<String, Object> pluginInfo
    String procedureName
    String stepName

    Context(Map<String, Object> pluginInfo, String procedureName, String stepName) {
        this.pluginInfo = pluginInfo
        this.procedureName = procedureName
        this.stepName = stepName
    }
}
