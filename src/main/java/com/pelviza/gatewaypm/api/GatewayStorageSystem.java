/*
 * Declares the storage contract for Gateway records: initialize, add, update by the record alone,
 * by an original and replacement pair or by an Integer ID, delete by record or by device id
 * string, an ID lookup, and listing all gateways or only those for one device id.
 */
package com.pelviza.gatewaypm.api;

import java.util.List;

import net.embr.dp.apisrvint.Gateway;
import net.embr.dp.apisrvint.GatewayPersistencyManagerException;

public interface GatewayStorageSystem {

  public boolean initialize();

  public boolean add(Gateway newG) throws GatewayPersistencyManagerException;

  public boolean update(Gateway newG) throws GatewayPersistencyManagerException;

  public boolean update(Gateway origG, Gateway newG) throws GatewayPersistencyManagerException;

  public boolean update(Integer GWID, Gateway newG) throws GatewayPersistencyManagerException;

  public boolean delete(Gateway delG) throws GatewayPersistencyManagerException;

  public boolean delete(String deviceId) throws GatewayPersistencyManagerException;

  public Integer getID(Gateway indG);

  public List<Gateway> list(String deviceId) throws GatewayPersistencyManagerException;

  public List<Gateway> list() throws GatewayPersistencyManagerException;

}
