/*
 * Builds the predicate text of a WHERE clause for Gateways rows from whichever of ID, device id
 * and network id are set.
 */
package com.pelviza.gatewaypm.db;

import net.embr.dp.apisrvint.Gateway;
import net.embr.util.db.SQLObjUtils;
import net.embr.util.db.WhereSQLAbs;

public class GatewaysSQLObj extends WhereSQLAbs {

  protected Integer ID = null;
  protected String deviceId = null;
  protected String networkId = null;
  
  public GatewaysSQLObj() {

  }

  /**
   * Leaves ID null, so the clause filters on the gateway's device and network ids.
   */
  public GatewaysSQLObj(Gateway newG) {
    deviceId = newG.getDeviceId();
    networkId = newG.getNetworkId();
  }

  public void setID(Integer ID) {
    this.ID = ID;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setNetworkId(String networkId) {
    this.networkId = networkId;
  }

  public String toString() {
    
    String retSQL = "";
    String tmpSQL = "";
    // A set ID wins outright and the other fields are then ignored. Null and empty strings add no
    // predicate, so when nothing is set the result is an empty string.
    if (ID != null) {
      tmpSQL = "ID = " + ID.toString();
      retSQL = SQLObjUtils.addPredicate(retSQL, tmpSQL);
    } else {
      // single quotes are doubled so values cannot break out of the literal
      if ((deviceId != null) && (!deviceId.equals(""))) {
        tmpSQL = "deviceId = '" + deviceId.replace("'", "''") + "'";
        retSQL = SQLObjUtils.addPredicate(retSQL, tmpSQL);
      }

      if ((networkId != null) && (!networkId.equals(""))) {
        tmpSQL = "networkId = '" + networkId.replace("'", "''") + "'";
        retSQL = SQLObjUtils.addPredicate(retSQL, tmpSQL);
      }
    }
    return retSQL;
  }
}
