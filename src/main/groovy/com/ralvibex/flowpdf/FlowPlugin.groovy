/*
 * The plugin that components may be handed in order to interact with Flow.
 */
package com.ralvibex.flowpdf

class FlowPlugin {
}
