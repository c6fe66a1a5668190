/*
 * Front end of the gateway persistence layer: each call builds fresh GatewayStorageSystemImpl and,
 * where nodes are involved, ZigbeeStorageSystemImpl objects, keeps no state between calls, and
 * turns failures into false, null or an empty list. Node operations first resolve the gateway to
 * its numeric database id through GatewayStorageSystemImpl.getID, where 0 means not found, stamp
 * that id on every Zigbee node, then hand the node to the Zigbee store. A plugin id, when given,
 * sends node reads and writes to that plugin's blob table instead of the summary or detail tables.
 */
package com.pelviza.gatewaypm;

import com.pelviza.gatewaypm.api.GatewayStorageSystem;
import com.pelviza.gatewaypm.api.ZigbeeStorageSystem;

import java.util.ArrayList;
import java.util.List;

import net.embr.dp.api.Application;
import net.embr.dp.apisrvint.Gateway;
import net.embr.dp.apisrvint.GatewayPersistencyManager;
import net.embr.dp.apisrvint.NetworkNode;
import net.embr.dp.apisrvint.NetworkNodeFactory;
import net.embr.dp.apisrvint.ZigbeeNode;

public class GatewayPersistencyManagerImpl
		implements Application, GatewayPersistencyManager {
    
	
	
	public GatewayPersistencyManagerImpl() {
		super();
	}


    /**
     * Perform any environment specific initialization necessary to support the
     * operation of this extension.
     * @return true if the initialization succeeded, false, otherwise.
     */
	public boolean initialize() {
		// Zigbee storage is initialized only if gateway storage succeeded, so false from either
		// step is the result; both initialize methods shown simply return true.
		boolean success = true;
		
        GatewayStorageSystem gss = new GatewayStorageSystemImpl();
        success = gss.initialize();

        if (success) {
            ZigbeeStorageSystem zss = new ZigbeeStorageSystemImpl();
            success = zss.initialize();
        }

        return success;
	}

	@Override
	public boolean addGateway(Gateway gateway) {
		// Any exception from the storage layer is swallowed, leaving rc false; the update and
		// delete methods below follow the same pattern.
		GatewayStorageSystem gss = new GatewayStorageSystemImpl();
		boolean rc = false;

		try {
			rc = gss.add(gateway);
		} catch (Exception e) {
		}
		return rc;
	}

	@Override
	public boolean updateGateway(Gateway gateway) {
		GatewayStorageSystem gss = new GatewayStorageSystemImpl();
		boolean rc = false;

		try {
			rc = gss.update(gateway);
		} catch (Exception e) {
		}
		return rc;
	}

	@Override
	public boolean updateGateway(Gateway gateway, Gateway newGateway) {
		GatewayStorageSystem gss = new GatewayStorageSystemImpl();
		boolean rc = false;

		try {
			rc = gss.update(gateway, newGateway);
		} catch (Exception e) {
		}
		return rc;
	}

	@Override
	public boolean deleteGateways(String deviceId) {
		// Deletes every gateway row whose device id matches, whatever its network id; a null or
		// empty id fails validation and gives false.
		GatewayStorageSystem gss = new GatewayStorageSystemImpl();
		boolean rc = false;

		try {
			rc = gss.delete(deviceId);
		} catch (Exception e) {
		}
		return rc;
	}

	@Override
	public boolean deleteGateway(Gateway gateway) {
		GatewayStorageSystem gss = new GatewayStorageSystemImpl();
		boolean rc = false;

		try {
			rc = gss.delete(gateway);
		} catch (Exception e) {
		}
		return rc;
	}

	@Override
	public boolean storeNetwork(Gateway gateway,
			List<? extends NetworkNode> nodes) {
		GatewayStorageSystem gss = new GatewayStorageSystemImpl();
		ZigbeeStorageSystem zss = null;
		boolean rc = false;
		// getID yields 0 when the gateway is missing or lacks a device or network id.
		int gatewayId = gss.getID(gateway);

		/* The gateway may not have been previously added; therefore, attempt to
		 * add it now so that we will have a gatewayId.
		 */
		if (gatewayId == 0) {
			try {
				if (gss.add(gateway))
					gatewayId = gss.getID(gateway);
			} catch (Exception e) {
			}
		}
		
		// A null list gives false, while an empty list skips the loop and gives true.
		if (gatewayId != 0 && nodes != null) {
			rc = true;
			
			for(int i=0; i < nodes.size(); ++i) {
				boolean stored = false;
				NetworkNode node = nodes.get(i);

				// setGatewayId writes the resolved id into the caller's own node object before it
				// is stored.
				if (node instanceof ZigbeeNode) {
					if (zss == null)
						zss = new ZigbeeStorageSystemImpl();
					
					((ZigbeeNode)node).setGatewayId(gatewayId);
					stored = zss.store((ZigbeeNode)node);
				}
				
				// Every node must store for rc to stay true; a non-Zigbee node leaves stored
				// false, so with nodes [Zigbee stored, non-Zigbee] the result is false, yet later
				// nodes are still processed.
				rc = stored && rc;
			}
		}
		return rc;
	}

	@Override
	public boolean storeNetwork(Gateway gateway,
			List<? extends NetworkNode> nodes, String pluginId) {
		GatewayStorageSystem gss = new GatewayStorageSystemImpl();
		ZigbeeStorageSystem zss = null;
		boolean rc = false;
		// Unlike the overload above, a gateway not yet stored is not added here, so an unknown
		// gateway gives false.
		int gatewayId = gss.getID(gateway);

		if (gatewayId != 0 && nodes != null) {
			rc = true;
			
			for(int i=0; i < nodes.size(); ++i) {
				boolean stored = false;
				NetworkNode node = nodes.get(i);

				if (node instanceof ZigbeeNode) {
					if (zss == null)
						zss = new ZigbeeStorageSystemImpl();

					((ZigbeeNode)node).setGatewayId(gatewayId);
					// Writes go to the blob table named by pluginId rather than the summary or
					// detail table.
					stored = zss.store((ZigbeeNode)node, pluginId);
				}
				
				rc = stored && rc;
			}
		}
		return rc;
	}

	@Override
	public List<? extends NetworkNode> retrieveNetwork(Gateway gateway,
			boolean summary) {
		GatewayStorageSystem gss;
		ZigbeeStorageSystem zss;
		// Raw list so the List<ZigbeeNode> from the store can be assigned; it stays empty for an
		// unknown gateway or any exception.
		List nodes = new ArrayList<NetworkNode>();
		int gatewayId;
		
		try {
			gss = new GatewayStorageSystemImpl();
			zss = new ZigbeeStorageSystemImpl();
			
			gatewayId = gss.getID(gateway);
			if (gatewayId != 0) {
				if (summary)
					nodes = zss.getSummaries(gatewayId);
				else
					nodes = zss.getDetails(gatewayId);
			}
			
		} catch (Exception e) {
			
		}
		
		return nodes;
	}

	@Override
	public List<? extends NetworkNode> retrieveNetwork(Gateway gateway,
			String pluginId) {
		GatewayStorageSystem gss;
		ZigbeeStorageSystem zss;
		List nodes = new ArrayList<NetworkNode>();
		int gatewayId;
		
		try {
			gss = new GatewayStorageSystemImpl();
			zss = new ZigbeeStorageSystemImpl();
			
			gatewayId = gss.getID(gateway);
			if (gatewayId != 0) {
				nodes = zss.getExplicitBlob(gatewayId, pluginId);
			}
			
		} catch (Exception e) {
			
		}
		
		return nodes;
	}

	@Override
	public NetworkNode retrieveNode(Gateway gateway, NetworkNode node,
			String pluginId) {
		GatewayStorageSystem gss = new GatewayStorageSystemImpl();
		ZigbeeStorageSystem zss = null;
		ZigbeeNode nodeRtn = null;
		int gatewayId = gss.getID(gateway);
		
		if ((gatewayId != 0) 
				&& (node != null)
				&& (node instanceof ZigbeeNode)) {
			zss = new ZigbeeStorageSystemImpl();
			
			try {
				((ZigbeeNode)node).setGatewayId(gatewayId);
				// A null pluginId reads the summary or detail table according to node.isSummary();
				// otherwise the plugin's blob table is read.
				nodeRtn = zss.getNode(gatewayId, (ZigbeeNode)node, pluginId);
			} catch (Exception e) {
				nodeRtn = null;
			}
		}
		
		return nodeRtn;
	}

	@Override
	public NetworkNode retrieveNode(Gateway gateway, NetworkNode node) {
		
		return retrieveNode(gateway, node, null);
	}

	@Override
	public boolean storeNode(Gateway gateway, NetworkNode node) {
		
		// The null plugin id makes storeNode call the single-argument store, so the node goes to
		// the summary or detail table chosen by isSummary.
		return storeNode(gateway, node, null);
	}

	@Override
	public boolean storeNode(Gateway gateway, NetworkNode node, String pluginId) {
		GatewayStorageSystem gss = new GatewayStorageSystemImpl();
		ZigbeeStorageSystem zss = null;
		boolean rc = false;
		int gatewayId = gss.getID(gateway);
		
		if ((gatewayId != 0) 
				&& (node != null)
				&& (node instanceof ZigbeeNode)) {
			zss = new ZigbeeStorageSystemImpl();
			
			((ZigbeeNode)node).setGatewayId(gatewayId);
			if (pluginId == null)
				rc = zss.store((ZigbeeNode)node);
			else
				rc = zss.store((ZigbeeNode)node, pluginId);
		}
		
		return rc;
	}

	@Override
	public boolean removeNodes(Gateway gateway, List<? extends NetworkNode> nodes) {
		GatewayStorageSystem gss = new GatewayStorageSystemImpl();
		ZigbeeStorageSystem zss = null;
		boolean rc = false;
		int gatewayId = gss.getID(gateway);

		if (gatewayId != 0 && nodes != null) {
			rc = true;
			
			for(int i=0; i < nodes.size(); ++i) {
				boolean deleted = false;
				NetworkNode node = nodes.get(i);

				if (node instanceof ZigbeeNode) {
					if (zss == null)
						zss = new ZigbeeStorageSystemImpl();

					try {
						((ZigbeeNode)node).setGatewayId(gatewayId);
						deleted = zss.delete((ZigbeeNode)node);
					} catch (Exception e) {
						deleted = false;
					}
				}
				
				// As in storeNetwork, any node that is not Zigbee or fails to delete makes the
				// result false, and an empty list returns true.
				rc = deleted && rc;
			}
		}
		return rc;
	}

	@Override
	public NetworkNodeFactory getNetworkNodeFactory() {
		
		// A new factory is returned on each call; it has no fields to share.
		return new NetworkNodeFactoryImpl();
	}

	 /**
     * Gets the name of the extension id
     * @return extension id
     */
    public static String getExtensionName() {
    	return "GatewayPersistencyManager";
    }
}
