/*
 * Maps ZigbeeNodeDB objects to the ZigbeeNodes table: fifteen summary columns followed by four
 * image columns that hold Java-serialized objects. The static helpers write and read the summary
 * part at fixed positions and convert bulk values to and from blobs. ZigbeeNodesBlobDB reuses
 * these helpers to handle a single bulk column after the same summary block.
 */
package com.pelviza.gatewaypm.db;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.embr.util.db.ByteArrayBlob;
import net.embr.util.db.IdbObj;
import net.embr.util.db.ObjectDB;

public class ZigbeeNodesDB extends ObjectDB {

  // ATTENTION - When modifying elements or adding elements to parent
  // class, be sure to modify this class.
  public static final String[] DB_SUMMARY_ELEMENTS = { "ID", "gatewayId",
      "nodeId", "lastUpdated", "netAddr", "extAddr", "parentAddr",
      "profileId", "mfgId", "nodeType", "deviceType", "powerSource",
      "powerLevel", "rssiLevel", "firmwareVersion" };

  // def type is image, which is a blob
  public static final String[] DB_DETAIL_ELEMENTS = {
      "bulkBindings", "bulkDescriptors",
      "bulkSettings", "bulkState" };

  public static final String[] DB_SUMMARY_TYPES = { "long", "int",
      "varchar(256)", "datetime", "varchar(64)", "varchar(64)",
      "varchar(64)", "varchar(64)", "varchar(64)", "varchar(64)",
      "varchar(64)", "varchar(64)", "varchar(64)", "varchar(64)",
      "varchar(64)" };
  public static final String[] DB_DETAIL_TYPES = { "image", "image",
      "image", "image" };
  public static final String DB_TABLE = "ZigbeeNodes";

  /**
   * DB_SUMMARY_* and DB_DETAIL_* must stay declared above these lines. Static fields initialize in
   * text order, so otherwise catElements or catTypes would read null arrays and class
   * initialization would fail.
   */
  public static final String[] DB_ELEMENTS = catElements();
  public static final String[] DB_TYPES = catTypes();

  public static final String[] DB_KEYS = { "ID" };
  public static final String SEQ_STRING = "ZigbeeNodesSeq";

  public ZigbeeNodesDB() {

    super(SEQ_STRING, DB_TABLE, DB_ELEMENTS, DB_TYPES, DB_KEYS);

  }

  /**
   * The summary columns occupy 1 to 15, so the bulk columns are read from 16 to 19, in
   * DB_DETAIL_ELEMENTS order.
   */
  public IdbObj buildObject(ResultSet indRS) throws SQLException {

    ZigbeeNodeDB retObj = new ZigbeeNodeDB();
    int baseRet = buildSummaryObject(retObj, indRS);
    retObj.setBulkBindings(streamToObj(indRS.getBinaryStream(baseRet + 1)));
    retObj.setBulkDescriptors(streamToObj(indRS.getBinaryStream(baseRet + 2)));
    retObj.setBulkSettings(streamToObj(indRS.getBinaryStream(baseRet + 3)));
    retObj.setBulkState(streamToObj(indRS.getBinaryStream(baseRet + 4)));
    return retObj;

  }

  /**
   * The summary helper fills indexes 0 to 14 and returns 14, so the four bulk blobs go at indexes
   * 15 to 18 of the 19-slot array.
   */
  public Object[] getElementObjects(IdbObj indObj) {

    ZigbeeNodeDB inObj = (ZigbeeNodeDB) indObj;
    Object retElems[] = new Object[DB_ELEMENTS.length];
    int baseRet = getSummaryElementObjects(inObj, retElems);
    retElems[baseRet + 1] = objToBlob(inObj.getBulkBindings());
    retElems[baseRet + 2] = objToBlob(inObj.getBulkDescriptors());
    retElems[baseRet + 3] = objToBlob(inObj.getBulkSettings());
    retElems[baseRet + 4] = objToBlob(inObj.getBulkState());

    return retElems;

  }

  /**
   * The key is the ID as text from getName, not the long itself.
   */
  public Object[] getKeyObjects(IdbObj objWithKeys) {

    ZigbeeNodeDB inObj = (ZigbeeNodeDB) objWithKeys;
    Object retElems[] = new Object[1];
    retElems[0] = inObj.getName();
    return retElems;

  }

  /**
   * Positions follow DB_SUMMARY_ELEMENTS exactly. The return value is the last 1-based column
   * read, so callers read the next column at the returned value plus 1.
   */
  public static int buildSummaryObject(ZigbeeNodeDB retObj, ResultSet indRS)
      throws SQLException {

    retObj.setID(indRS.getLong(1));
    retObj.setGatewayId(indRS.getInt(2));
    retObj.setNodeId(indRS.getString(3));
    retObj.setLastUpdated(indRS.getTimestamp(4));
    retObj.setNetAddr(indRS.getString(5));
    retObj.setExtAddr(indRS.getString(6));
    retObj.setParentAddr(indRS.getString(7));
    retObj.setProfileId(indRS.getString(8));
    retObj.setMfgId(indRS.getString(9));
    retObj.setNodeType(indRS.getString(10));
    retObj.setDeviceType(indRS.getString(11));
    retObj.setPowerSource(indRS.getString(12));
    retObj.setPowerLevel(indRS.getString(13));
    retObj.setRssiLevel(indRS.getString(14));
    retObj.setFirmwareVersion(indRS.getString(15));
    return 15;

  }

  /**
   * Returns the last 0-based index filled, which is one less than what buildSummaryObject returns
   * for the same layout. ID is stored as its decimal string.
   */
  public static int getSummaryElementObjects(ZigbeeNodeDB inObj,
      Object[] retElems) {

    retElems[0] = inObj.getName();
    retElems[1] = inObj.getGatewayId();
    retElems[2] = inObj.getNodeId();
    retElems[3] = inObj.getLastUpdated();
    retElems[4] = inObj.getNetAddr();
    retElems[5] = inObj.getExtAddr();
    retElems[6] = inObj.getParentAddr();
    retElems[7] = inObj.getProfileId();
    retElems[8] = inObj.getMfgId();
    retElems[9] = inObj.getNodeType();
    retElems[10] = inObj.getDeviceType();
    retElems[11] = inObj.getPowerSource();
    retElems[12] = inObj.getPowerLevel();
    retElems[13] = inObj.getRssiLevel();
    retElems[14] = inObj.getFirmwareVersion();
    return 14;

  }

  /**
   * Puts the summary names first and the detail names after them, giving 19 entries. catTypes
   * builds the matching type list the same way, so the indexes line up.
   */
  private static String[] catElements() {

    String origElems[] = DB_SUMMARY_ELEMENTS;
    String newElems[] = DB_DETAIL_ELEMENTS;
    String retElems[] = new String[origElems.length + newElems.length];
    System.arraycopy(origElems, 0, retElems, 0, origElems.length);
    System.arraycopy(newElems, 0, retElems, origElems.length, newElems.length);
    return retElems;
  }

  private static String[] catTypes() {

    String origElems[] = DB_SUMMARY_TYPES;
    String newElems[] = DB_DETAIL_TYPES;
    String retElems[] = new String[origElems.length + newElems.length];
    System.arraycopy(origElems, 0, retElems, 0, origElems.length);
    System.arraycopy(newElems, 0, retElems, origElems.length, newElems.length);
    return retElems;

  }

  /**
   * Serializes indObj into an in-memory byte array and wraps it as a ByteArrayBlob; a null input
   * returns null. A value that cannot be serialized causes an IllegalArgumentException that wraps
   * the IOException.
   */
  public static ByteArrayBlob objToBlob(Object indObj) {

    if (indObj == null) {
      return null;
    }

    ObjectOutputStream tmpStream = null;
    ByteArrayOutputStream baDS = new ByteArrayOutputStream();

    try {

      tmpStream = new ObjectOutputStream(baDS);
      tmpStream.writeObject(indObj);
      // Flushing pushes buffered object data into baDS. The bytes are taken only after the finally
      // block closes the stream, and any failure while closing is ignored.
      tmpStream.flush();

    } catch (IOException ioe) {
      throw new IllegalArgumentException(ioe);
    } finally {
      if (tmpStream != null) {
        try {
          tmpStream.close();
        } catch (IOException ioe) {

        }
      }
    }

    return new ByteArrayBlob(baDS.toByteArray());

  }

  /**
   * Reads one serialized object. A null stream, a missing class or an I/O error all yield null;
   * the last two print their stack trace first.
   */
  public static Serializable streamToObj(InputStream indStream) {

    if (indStream == null) {
      return null;
    }

    try {
      ObjectInputStream tmpStream = new ObjectInputStream(indStream);
      return (Serializable) tmpStream.readObject();
    } catch (ClassNotFoundException cnfe) {
      cnfe.printStackTrace();
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
    return null;

  }

}
