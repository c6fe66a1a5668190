// Stand-in for the host's class: base of a plug-in's standard MBean, which creates the plug-in's
// module by class name and forwards the life cycle to it.
package net.embr.dp.apicomp;

import net.embr.dp.api.PluginModule;

public class JmxPlugin implements PluginModule {

    private final PluginModule module;

    public JmxPlugin(String moduleName) {
        try {
            module = (PluginModule) Class.forName(moduleName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException roe) {
            throw new IllegalArgumentException("Cannot create plug-in module " + moduleName, roe);
        }
    }

    public void start() {
        module.start();
    }

    public void pluginsLoaded() {
        module.pluginsLoaded();
    }

    public void shutdown() {
        module.shutdown();
    }
}
