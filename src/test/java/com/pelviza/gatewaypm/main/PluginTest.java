/*
 * Checks the plug-in life cycle in two ways: by calling Startup directly and by invoking a Plugin
 * MBean on the platform MBean server. start() puts the extension into ServerInfo's shared
 * registry, and shutdown() takes it out again. Both tests use that one registry, so each must
 * leave it empty.
 */
package com.pelviza.gatewaypm.main;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.Test;

import net.embr.dp.api.Application;
import net.embr.dp.apicomp.ServerInfo;
import net.embr.dp.apisrvint.GatewayPersistencyManager;

public class PluginTest {

    private static Application extension() {
        return ServerInfo.getInstance().getExtension("GatewayPersistencyManager");
    }

    @Test
    public void startRegistersTheExtensionAndShutdownRemovesIt() {
        Startup startup = new Startup();
        startup.start();
        assertTrue(extension() instanceof GatewayPersistencyManager);
        startup.pluginsLoaded();
        startup.shutdown();
        assertNull(extension());
    }

    @Test
    public void lifeCycleOverJmx() throws Exception {
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName("gatewaypm.test:type=Plugin");
        mbs.registerMBean(new Plugin("com.pelviza.gatewaypm.main.Startup"), name);
        mbs.invoke(name, "start", null, null);
        assertTrue(extension() instanceof GatewayPersistencyManager);
        mbs.invoke(name, "pluginsLoaded", null, null);
        mbs.invoke(name, "shutdown", null, null);
        assertNull(extension());
        // Unregistering frees the ObjectName, so a later registration under the same name does not
        // throw InstanceAlreadyExistsException.
        mbs.unregisterMBean(name);
    }
}
