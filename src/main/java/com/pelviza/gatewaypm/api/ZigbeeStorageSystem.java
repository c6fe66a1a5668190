/*
 * Declares the storage contract for ZigbeeNode records: initialize, add, delete, update by a Long
 * ID, and two store overloads, one taking a plugin id string. Reads are keyed by an int gateway id
 * and return summary lists, detail lists or lists built for a plugin id, alongside single-node and
 * ID lookups.
 */
package com.pelviza.gatewaypm.api;

import java.util.List;

import net.embr.dp.apisrvint.GatewayPersistencyManagerException;
import net.embr.dp.apisrvint.ZigbeeNode;

public interface ZigbeeStorageSystem {

  public boolean initialize();

  public boolean add(ZigbeeNode newNode) throws GatewayPersistencyManagerException;

  public boolean delete(ZigbeeNode delNode) throws GatewayPersistencyManagerException;

  public boolean update(Long ID, ZigbeeNode newNode) throws GatewayPersistencyManagerException;

  public boolean store(ZigbeeNode storeNode);

  public boolean store(ZigbeeNode storeNode, String pluginId);

  public ZigbeeNode getNode(int gatewayId, ZigbeeNode indNode, String pluginId);

  public Long getID(ZigbeeNode indNode);

  public List<ZigbeeNode> getSummaries(int gatewayId);

  public List<ZigbeeNode> getDetails(int gatewayId);

  public List<ZigbeeNode> getExplicitBlob(int gatewayId, String pluginId);
}
