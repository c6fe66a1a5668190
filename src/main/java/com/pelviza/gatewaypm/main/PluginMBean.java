/*
 * Adds shutdown to PluginModule; Plugin takes its implementation from JmxPlugin.
 */
package com.pelviza.gatewaypm.main;

import net.embr.dp.api.PluginModule;

public interface PluginMBean extends PluginModule {
    public void shutdown();
}
