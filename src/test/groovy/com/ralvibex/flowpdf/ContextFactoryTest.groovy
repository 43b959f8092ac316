/*
 * A step's context, made by its factory.
 */
package com.ralvibex.flowpdf

import org.junit.Test

class ContextFactoryTest {

    @Test
    void makesASeparateContextEachCall() {
        ContextFactory factory = new ContextFactory([pluginName: 'EC-Test'], 'Deploy', 'run')
        Context first = factory.newContext()
        Context second = factory.newContext()

        // The identity check catches a factory that hands back one cached Context, and the list
        // checks that a later context still carries every value given to the factory.
        assert !first.is(second)
        assert [second.pluginInfo, second.procedureName, second.stepName] == [[pluginName: 'EC-Test'], 'Deploy', 'run']
    }
}
