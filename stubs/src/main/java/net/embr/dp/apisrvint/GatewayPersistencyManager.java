// Stand-in for the host's class: the extension through which the server stores gateways and
// their networks.
package net.embr.dp.apisrvint;

import java.util.List;

public interface GatewayPersistencyManager {

    public boolean addGateway(Gateway gateway);

    public boolean updateGateway(Gateway gateway);

    public boolean updateGateway(Gateway gateway, Gateway newGateway);

    public boolean deleteGateways(String deviceId);

    public boolean deleteGateway(Gateway gateway);

    public boolean storeNetwork(Gateway gateway, List<? extends NetworkNode> nodes);

    public boolean storeNetwork(Gateway gateway, List<? extends NetworkNode> nodes, String pluginId);

    public List<? extends NetworkNode> retrieveNetwork(Gateway gateway, boolean summary);

    public List<? extends NetworkNode> retrieveNetwork(Gateway gateway, String pluginId);

    public NetworkNode retrieveNode(Gateway gateway, NetworkNode node, String pluginId);

    public NetworkNode retrieveNode(Gateway gateway, NetworkNode node);

    public boolean storeNode(Gateway gateway, NetworkNode node);

    public boolean storeNode(Gateway gateway, NetworkNode node, String pluginId);

    public boolean removeNodes(Gateway gateway, List<? extends NetworkNode> nodes);

    public NetworkNodeFactory getNetworkNodeFactory();
}
