/*
 * Configuration parameters, built like step parameters; every constructor here just delegates to
 * StepParameters.
 */
package com.ralvibex.flowpdf

class Config extends StepParameters {

    Config() {}

    Config(ArrayList<String> parametersList, Map<String, AbstractParameter> parameters) {
        super(parametersList, parameters)
    }

    Config(Map<String, AbstractParameter> parameters) {
        super(parameters)
    }
}
