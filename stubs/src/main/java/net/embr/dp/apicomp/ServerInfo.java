// Stand-in for the host's class: the server's properties and its registry of extensions.
package net.embr.dp.apicomp;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.embr.dp.api.Application;

public class ServerInfo {

    private static final ServerInfo INSTANCE = new ServerInfo();

    private final Properties properties = new Properties();
    private final Map<String, Application> extensions = new HashMap<String, Application>();

    public static ServerInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the named properties file from the classpath into the server's properties.
     */
    public void loadProperties(String name) throws LoadPropertiesException {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
            if (in == null)
                throw new LoadPropertiesException("No properties file " + name);
            properties.load(in);
        } catch (IOException ioe) {
            throw new LoadPropertiesException(ioe.getMessage());
        }
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public void registerExtension(String name, Application extension) {
        extensions.put(name, extension);
    }

    public void unRegisterExtension(String name) {
        extensions.remove(name);
    }

    public Application getExtension(String name) {
        return extensions.get(name);
    }

    public static class LoadPropertiesException extends Exception {

        public LoadPropertiesException(String message) {
            super(message);
        }
    }
}
