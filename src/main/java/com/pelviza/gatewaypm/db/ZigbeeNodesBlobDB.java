/*
 * Extends ZigbeeNodesSummaryDB with one extra blob column chosen by name at construction. It reads
 * and writes the summary fields through the static helpers in ZigbeeNodesDB, and handles that
 * single column itself.
 */
package com.pelviza.gatewaypm.db;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.embr.util.db.IdbObj;

public class ZigbeeNodesBlobDB extends ZigbeeNodesSummaryDB {

  protected String blobElement = null;

  /**
   * Appends indElem to the inherited element names and "image" to the inherited types, so both
   * arrays stay the same length. The name must match one of the four bulk column names, or
   * buildObject and getElementObjects move no blob data.
   */
  public ZigbeeNodesBlobDB(String indElem) {
    super();
    
    String tmpElems[] = 
      new String[ZigbeeNodesSummaryDB.DB_ELEMENTS.length + 1];
    System.arraycopy(ZigbeeNodesSummaryDB.DB_ELEMENTS, 0, tmpElems, 0,
        ZigbeeNodesSummaryDB.DB_ELEMENTS.length);
    tmpElems[ZigbeeNodesSummaryDB.DB_ELEMENTS.length] = indElem;
    super.elementNames = tmpElems;

    String tmpTypes[] = new String[super.dbTypes.length + 1];
    System.arraycopy(super.dbTypes, 0, tmpTypes, 0, super.dbTypes.length);
    tmpTypes[super.dbTypes.length] = "image";
    super.dbTypes = tmpTypes;

    blobElement = indElem;
  }

  /**
   * The summary helper returns 15, its last 1-based column, so the blob is read from column 16.
   * summary is then set to false whichever column was read, including when no name matched.
   */
  public IdbObj buildObject(ResultSet indRS) throws SQLException {

    ZigbeeNodeDB retObj = new ZigbeeNodeDB();
    int baseRet = ZigbeeNodesDB.buildSummaryObject(retObj, indRS);
    if ("bulkBindings".equals(blobElement)) {
      retObj.setBulkBindings(ZigbeeNodesDB.streamToObj(indRS
          .getBinaryStream(baseRet + 1)));
    } else if ("bulkDescriptors".equals(blobElement)) {
      retObj.setBulkDescriptors(ZigbeeNodesDB.streamToObj(indRS
          .getBinaryStream(baseRet + 1)));
    } else if ("bulkSettings".equals(blobElement)) {
      retObj.setBulkSettings(ZigbeeNodesDB.streamToObj(indRS
          .getBinaryStream(baseRet + 1)));
    } else if ("bulkState".equals(blobElement)) {
      retObj.setBulkState(ZigbeeNodesDB.streamToObj(indRS
          .getBinaryStream(baseRet + 1)));
    }
    retObj.setSummary(false);
    return retObj;

  }

  /**
   * The summary helper returns 14, the last array index it filled, so the blob goes at index 15.
   * If blobElement matches no bulk name, that slot stays null.
   */
  public Object[] getElementObjects(IdbObj indObj) {
    
    ZigbeeNodeDB inObj = (ZigbeeNodeDB) indObj;
    Object retElems[] = new Object[DB_ELEMENTS.length + 1];
    int baseRet = ZigbeeNodesDB.getSummaryElementObjects(inObj, retElems);
    if ("bulkBindings".equals(blobElement)) {
      retElems[baseRet + 1] = ZigbeeNodesDB.objToBlob(inObj.getBulkBindings());
    } else if ("bulkDescriptors".equals(blobElement)) {
      retElems[baseRet + 1] = ZigbeeNodesDB.objToBlob(inObj
          .getBulkDescriptors());
    } else if ("bulkSettings".equals(blobElement)) {
      retElems[baseRet + 1] = ZigbeeNodesDB.objToBlob(inObj.getBulkSettings());
    } else if ("bulkState".equals(blobElement)) {
      retElems[baseRet + 1] = ZigbeeNodesDB.objToBlob(inObj.getBulkState());
    }
    
    return retElems;

  }

  public Object[] getKeyObjects(IdbObj objWithKeys) {

    ZigbeeNodeDB inObj = (ZigbeeNodeDB) objWithKeys;
    Object retElems[] = new Object[1];
    retElems[0] = inObj.getName();
    return retElems;

  }

}
