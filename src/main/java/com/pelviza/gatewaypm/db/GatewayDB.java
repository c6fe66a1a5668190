/*
 * Row object for the Gateways table that also serves as a Gateway. GatewaysDB reads and writes
 * only the ID, device id and network id, so the untyped gateway reference exists only in memory.
 */
package com.pelviza.gatewaypm.db;

import net.embr.dp.apisrvint.Gateway;
import net.embr.util.db.IdbObj;

public class GatewayDB implements IdbObj, Gateway {
    
  private int ID;
  private String deviceId;
  private String networkId;
  private Object gateway;
  
  public GatewayDB() {
    
  }

  /**
   * Copies only the device and network ids, so ID stays 0 and the gateway reference stays null
   * until they are set.
   */
  public GatewayDB(Gateway newG) {
    deviceId = newG.getDeviceId();
    networkId = newG.getNetworkId();
  }

  public String getName() {
    return ID + "";
  }

  public Object getGateway() {
    return gateway;
  }

  public void setGateway(Object gateway) {
    this.gateway = gateway;
  }

  public int getID() {
    return ID;
  }

  public void setID(int iD) {
    ID = iD;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getNetworkId() {
    return networkId;
  }

  public void setNetworkId(String networkId) {
    this.networkId = networkId;
  }
}
