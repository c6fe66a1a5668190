/*
 * Maps GatewayDB objects to the Gateways table for the ObjectDB base. The parallel arrays give the
 * column names, their SQL types and the key, and each method below reads or writes values in that
 * same column order.
 */
package com.pelviza.gatewaypm.db;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.embr.util.db.IdbObj;
import net.embr.util.db.ObjectDB;

public class GatewaysDB extends ObjectDB {
  
  // ATTENTION - When modifying elements or adding elements to parent
  // class, be sure to modify this class.
  
  public static final String[] DB_ELEMENTS = {"ID", "deviceId", "networkId"};
  public static final String[] DB_TYPES = {"int", "varchar(100)", "varchar(100)"}; 
  public static final String DB_TABLE = "Gateways";
  public static final String[] DB_KEYS = {"ID"};
  public static final String SEQ_STRING = "GatewaysSeq";

  
  public GatewaysDB () {
    super(SEQ_STRING, DB_TABLE, DB_ELEMENTS, DB_TYPES, DB_KEYS);
  }
  

  /**
   * Reads columns by position, so column 1 is ID, 2 is deviceId and 3 is networkId, as listed in
   * DB_ELEMENTS. Reordering the arrays means changing these indexes as well.
   */
  public IdbObj buildObject(ResultSet indRS) throws SQLException {

    GatewayDB retObj = new GatewayDB();
    retObj.setID(indRS.getInt(1));
    retObj.setDeviceId(indRS.getString(2));
    retObj.setNetworkId(indRS.getString(3));
    return retObj;

  }

  public Object[] getElementObjects(IdbObj indObj) {

    GatewayDB inObj = (GatewayDB) indObj;
    Object retElems[] = new Object[DB_ELEMENTS.length];
    retElems[0] = inObj.getName();
    retElems[1] = inObj.getDeviceId();
    retElems[2] = inObj.getNetworkId();
    return retElems;

  }

  public Object[] getKeyObjects(IdbObj objWithKeys) {

    GatewayDB inObj = (GatewayDB) objWithKeys;
    Object retElems[] = new Object[1];
    retElems[0] = inObj.getID();
    return retElems;

  }

}
