/*
 * Defines the common contract for plugin components. A subclass sets itself up from a
 * configuration map in init, which usually returns the same object so creation and setup can be
 * chained. It also reports through isEFComponent whether it belongs to the SDK. Because
 * pluginContext defaults to null, init can also be called with the map alone.
 */
package com.ralvibex.flowpdf.components

import com.ralvibex.flowpdf.FlowPlugin

import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

/**
 * This is an abstract class for defining types of components that can be used in your plugin logic.*/
abstract class Component {

    /**
     * This method should be implemented by all the component. It should contain all the initialization logic for your
     * component. The specified {@code configuration} can help you pass some parameters to the initialization method.
     * If needed, you can also pass a {@code pluginContext} in order to interact with Flow, using the tools provided by
     * the {@link FlowPlugin} class. For examples, see implemented components.
     *
     * @param configuration a map of values passed to the function as a config.
     * @param pluginContext an instance of {@link FlowPlugin} that can be passed to manage the component and interact
     *                      with ElectricFlow.
     *
     * @return an instantiated {@link Component} object. Usually it is the object itself.*/
    @NotNull
    abstract Component init(@NotNull Map<String, Object> configuration, @Nullable FlowPlugin pluginContext = null)

    /** Indicates if the component is a part of the electric-flow-groovy SDK.*/
    boolean isEFComponent() {
        // Components outside the SDK keep this default; CLI overrides it to return true.
        return false
    }
}
