// Stand-in for the host program: an example host that does the host's part and no more. It loads
// the plug-in over JMX, stores one network through the extension, prints what comes back and
// shuts the plug-in down.
package net.embr.dp;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import com.pelviza.gatewaypm.main.Plugin;

import net.embr.dp.apicomp.ServerInfo;
import net.embr.dp.apisrvint.Gateway;
import net.embr.dp.apisrvint.GatewayPersistencyManager;
import net.embr.dp.apisrvint.NetworkNode;
import net.embr.dp.apisrvint.ZigbeeNode;

public class ExampleHost {

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.out.println("Usage: ExampleHost deviceId networkId [extAddr ...]");
            return;
        }
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName("net.embr.dp:type=Plugin,name=gatewaypm");
        mbs.registerMBean(new Plugin("com.pelviza.gatewaypm.main.Startup"), name);
        mbs.invoke(name, "start", null, null);
        mbs.invoke(name, "pluginsLoaded", null, null);

        GatewayPersistencyManager gpm =
                (GatewayPersistencyManager) ServerInfo.getInstance().getExtension("GatewayPersistencyManager");
        Gateway gateway = new Gateway() {
            public String getDeviceId() {
                return args[0];
            }

            public String getNetworkId() {
                return args[1];
            }
        };
        List<NetworkNode> nodes = new ArrayList<NetworkNode>();
        for (int i = 2; i < args.length; i++) {
            ZigbeeNode node = (ZigbeeNode) gpm.getNetworkNodeFactory().create("ZigbeeNode");
            node.setExtAddr(args[i]);
            nodes.add(node);
        }
        System.out.println("storeNetwork: " + gpm.storeNetwork(gateway, nodes));
        for (NetworkNode n : gpm.retrieveNetwork(gateway, true)) {
            ZigbeeNode node = (ZigbeeNode) n;
            System.out.println("node " + node.getExtAddr() + " gatewayId=" + node.getGatewayId()
                    + " lastUpdated=" + node.getLastUpdated());
        }
        mbs.invoke(name, "shutdown", null, null);
    }
}
