/*
 * Adds no members; the PluginMBean methods, shutdown included, come from JmxPlugin.
 */
package com.pelviza.gatewaypm.main;

import net.embr.dp.apicomp.JmxPlugin;

public class Plugin extends JmxPlugin implements PluginMBean {

    public Plugin(String moduleName) {
        super(moduleName);
    }
}
