/*
 * Step parameters and credentials as a step builds, merges and looks them up.
 */
package com.ralvibex.flowpdf

import com.ralvibex.flowpdf.exceptions.MissingFunctionArgument
import com.ralvibex.flowpdf.exceptions.UnexpectedMissingValue
import com.ralvibex.flowpdf.exceptions.WrongFunctionArgumentType

import org.junit.Test

import static groovy.test.GroovyAssert.shouldFail

class StepParametersTest {

    static TestParameter param(String name, String value) {
        new TestParameter(name: name, value: value)
    }

    @Test
    void keepsTheOrderOfAdditionAndMergesTheNewerParameter() {
        StepParameters params = new StepParameters()
        params.addParameters([param('url', 'http://a'), param('mode', 'fast')])
        // Config serves here as a StepParameters built from a map, and its 'mode' shares a name
        // with the one already added.
        StepParameters other = new Config([mode: param('mode', 'slow'), retries: param('retries', '3')])
        params.merge(other)

        // Merging keeps first-seen name order (url, mode, retries), while the newer 'slow'
        // replaces 'fast'. toString gives one indented line per parameter with the value quoted.
        assert params.asArrayList*.value == ['http://a', 'slow', '3']
        assert params.asMap == [url: 'http://a', mode: 'slow', retries: '3']
        assert params.asMap.keySet() as List == ['url', 'mode', 'retries']
        assert params.parametersList == ['url', 'mode', 'retries']
        assert params.toString() == "  - url : 'http://a'\n  - mode : 'slow'\n  - retries : '3'\n"
    }

    @Test
    void listDrivenViewsFollowTheNameListAndTheNamesFollowTheMap() {
        // The name list ['b', 'a'] and the map's key order disagree, which separates the two
        // views. asArrayList follows the list and gives '2', '1', while parametersList follows the
        // map keys a, b.
        Config config = new Config(['b', 'a'], [a: param('a', '1'), b: param('b', '2')])

        assert config.asArrayList*.value == ['2', '1']
        assert config.parametersList == ['a', 'b']
    }

    @Test
    void looksParametersUp() {
        StepParameters params = new StepParameters([empty: param('empty', ''), unset: param('unset', null)])
        params.parameters.put('nothing', null)

        assert params.getRequiredParameter('empty').value == ''
        // Only an empty string counts as having no value. A null value still counts as having one,
        // and a name mapped to null counts as not existing.
        assert params.isParameterExists('empty') && !params.isParameterHasValue('empty')
        assert params.isParameterExists('unset') && params.isParameterHasValue('unset')
        assert !params.isParameterExists('nothing') && !params.isParameterHasValue('nothing')

        // A plain lookup of a name with no parameter prints a framework warning and returns null,
        // while the required lookup throws instead.
        String printed = ConsoleCapture.of { assert params.getParameter('nothing') == null }
        assert printed == "[FLOWPDF WARNING]\nRequested parameter 'nothing' that does not exist.\n"
        assert shouldFail(UnexpectedMissingValue) { params.getRequiredParameter('missing') }.message ==
                "Required parameter 'missing' does not exist"
        // A null name is an argument error for both lookups, not a missing value.
        assert shouldFail(MissingFunctionArgument) { params.getParameter(null) }.message ==
                'Missing argument String (parameter name) for function getParameter(String)'
        shouldFail(MissingFunctionArgument) { params.getRequiredParameter(null) }
    }

    @Test
    void givesCredentialsWithTheirSecretMasked() {
        StepParameters params = new StepParameters()
        params.addParameters([new Credential('admin', 's3cret', 'credential', 'basic'),
                              new Credential('', 'key', 'credential', 'token'), param('url', 'http://a')])

        Credential basic = params.getRequiredCredential('basic')
        // A credential's value is its user name. The token credential has an empty user name, so
        // its value falls back to its name, 'token'.
        assert [basic.userName, basic.secretValue, basic.value] == ['admin', 's3cret', 'admin']
        assert params.getCredential('token').value == 'token'
        // Printing shows the user name and masks the secret as [PROTECTED].
        assert params.toString().startsWith("  - basic : 'admin:[PROTECTED]'\n")
        assert params.getCredential('missing') == null

        // A credential asked for under a plain parameter's name is a type error. Only the required
        // lookup turns a missing name into an exception.
        shouldFail(WrongFunctionArgumentType) { params.getCredential('url') }
        shouldFail(WrongFunctionArgumentType) { params.getRequiredCredential('url') }
        shouldFail(UnexpectedMissingValue) { params.getRequiredCredential('missing') }
        shouldFail(MissingFunctionArgument) { params.getCredential(null) }
    }
}
