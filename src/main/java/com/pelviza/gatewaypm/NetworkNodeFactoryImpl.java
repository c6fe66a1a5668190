/*
 * Creates empty network nodes by type name; only "ZigbeeNode" is supported, giving a ZigbeeNodeDB,
 * and any other name, null included, throws a RuntimeException.
 */
package com.pelviza.gatewaypm;

import com.pelviza.gatewaypm.db.ZigbeeNodeDB;

import net.embr.dp.apisrvint.NetworkNode;
import net.embr.dp.apisrvint.NetworkNodeFactory;

public class NetworkNodeFactoryImpl implements NetworkNodeFactory {

	public NetworkNodeFactoryImpl() {
		super();
	}

	@Override
	public NetworkNode create(String nodeType) {
		if ("ZigbeeNode".equals(nodeType)) {
			return new ZigbeeNodeDB();
		}
		
		throw new RuntimeException("Unsupported network node type: " + nodeType);
	}

}
