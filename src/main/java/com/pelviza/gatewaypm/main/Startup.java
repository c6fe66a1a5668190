package com.pelviza.gatewaypm.main;

import com.pelviza.gatewaypm.GatewayPersistencyManagerImpl;

import net.embr.dp.api.Application;
import net.embr.dp.api.PluginModule;
import net.embr.dp.apicomp.ServerInfo;
import net.embr.util.log.Log;

public class Startup implements Application, PluginModule{

    private static final String PROPERTIES_FILE = "gatewaypm.properties";

    @Override
    /**
     * Loads the properties, initializes the persistency manager and
     * registers it as a server extension.
     */
    public void start() {

    	GatewayPersistencyManagerImpl gpm;

        // Properties load first. A load failure is only logged, and start carries on.
        loadProperties();

        ServerInfo si = getServerInfo();

        gpm = new GatewayPersistencyManagerImpl();
        
        // The extension is registered only when initialize succeeds. On failure only a log entry
        // is written.
        if(gpm.initialize()){
	        // Register the extension and log the startup.
	        si.registerExtension(getExtensionName(), gpm);
	        Log.log(this, "Started "+getExtensionName()+".", 
	                2, 66);
        }
        else{
	        Log.log(this, "Initialization of the Persistency Manager failed",
	        		8, 66);
        }
    }

    @Override
    /**
     * Called after the plugins are loaded.
     */
    public void pluginsLoaded() { }

    @Override
    /**
     * Unregisters the extension at server shutdown.
     */
    public void shutdown() {

        ServerInfo si = getServerInfo();

        // This runs even when start did not register the extension because initialization failed.
        si.unRegisterExtension(getExtensionName());
    }

    /**
     * Loads the properties of this application.
     */
    private void loadProperties() {

        try {

            ServerInfo.getInstance().
                loadProperties(PROPERTIES_FILE);
        }
        catch(ServerInfo.LoadPropertiesException lpe) {

            Log.log(this,
                    "Exception loading "+getExtensionName()+" properties: "+
                    lpe.toString(), 4, 64);
        }
    }

    /**
     * Returns the extension name for the application.
     *
     * @return The extension name from the GatewayPersistencyManager interface.
     */
    private String getExtensionName() {

        return(GatewayPersistencyManagerImpl.getExtensionName());
    }

    /**
     * Returns the server info singleton instance of the server info object
     *
     * @return The server info object for this server.
     */
    private ServerInfo getServerInfo() {

        return(ServerInfo.getInstance());
    }
}
