// Stand-in for the host's class: the life cycle that the server drives in a plug-in.
package net.embr.dp.api;

public interface PluginModule {

    public void start();

    public void pluginsLoaded();

    public void shutdown();
}
