/*
 * Row object for the ZigbeeNodes table that also serves as a ZigbeeNode. It carries a long ID, an
 * int gateway id, string attributes, a lastUpdated timestamp, a summary flag and four bulk values
 * held as plain Objects. ZigbeeNodesDB and ZigbeeNodesBlobDB fill and read it column by column.
 * The copy constructor and modify let a caller build a node from another ZigbeeNode and then merge
 * later changes into it.
 */
package com.pelviza.gatewaypm.db;

import java.io.Serializable;
import java.util.Date;

import net.embr.dp.apisrvint.ZigbeeNode;
import net.embr.util.db.IdbObj;

public class ZigbeeNodeDB implements IdbObj, ZigbeeNode {

  public ZigbeeNodeDB() {
    // Minimum implementation for Db
  }

  // ATTENTION - All columns and DB elements need to be added
  // to the constructor here.
  public ZigbeeNodeDB(ZigbeeNode indNode) {
    // Copies every column except ID and lastUpdated, so ID stays 0 and lastUpdated keeps the
    // creation time set by its field initializer. The bulk values are assigned exactly as indNode
    // returns them and are not serialized here.
    this();
    extAddr = indNode.getExtAddr();
    firmwareVersion = indNode.getFirmwareVersion();
    gatewayId = indNode.getGatewayId();
    mfgId = indNode.getMfgId();
    netAddr = indNode.getNetAddr();
    nodeId = indNode.getNodeId();
    nodeType = indNode.getNodeType();
    deviceType = indNode.getDeviceType();
    parentAddr = indNode.getParentAddr();
    powerLevel = indNode.getPowerLevel();
    powerSource = indNode.getPowerSource();
    profileId = indNode.getProfileId();
    rssiLevel = indNode.getRssiLevel();
    summary = indNode.isSummary();
    bulkBindings = indNode.getBulkBindings();
    bulkDescriptors = indNode.getBulkDescriptors();
    bulkSettings = indNode.getBulkSettings();
    bulkState = indNode.getBulkState();
  }

  /**
   * Gives ID as decimal text; for example, ID 42 gives "42". ZigbeeNodesDB and ZigbeeNodesBlobDB
   * use this string both as the ID element and as the key.
   */
  public String getName() {
    return ID + "";
  }

  /**
   * Merges the non-null values from modNode over the current ones, so a null in modNode means keep
   * the current value. gatewayId, ID, lastUpdated and summary are never changed here. Example:
   * with current netAddr "A1", a modNode netAddr of null leaves "A1", while "B2" replaces it.
   */
  public void modify(ZigbeeNode modNode) {
    extAddr = modifyStr(extAddr, modNode.getExtAddr());
    firmwareVersion = modifyStr(firmwareVersion, modNode.getFirmwareVersion());
    mfgId = modifyStr(mfgId, modNode.getMfgId());
    netAddr = modifyStr(netAddr, modNode.getNetAddr());
    nodeId = modifyStr(nodeId, modNode.getNodeId());
    nodeType = modifyStr(nodeType, modNode.getNodeType());
    deviceType = modifyStr(deviceType, modNode.getDeviceType());
    parentAddr = modifyStr(parentAddr, modNode.getParentAddr());
    powerLevel = modifyStr(powerLevel, modNode.getPowerLevel());
    powerSource = modifyStr(powerSource, modNode.getPowerSource());
    profileId = modifyStr(profileId, modNode.getProfileId());
    rssiLevel = modifyStr(rssiLevel, modNode.getRssiLevel());
    bulkBindings = modifyObj(bulkBindings, modNode.getBulkBindings());
    bulkDescriptors = modifyObj(bulkDescriptors, modNode.getBulkDescriptors());
    bulkSettings = modifyObj(bulkSettings, modNode.getBulkSettings());
    bulkState = modifyObj(bulkState, modNode.getBulkState());
  }

  private String modifyStr(String retValue, String modValue) {
    return (modValue == null) ? retValue : modValue;
  }

  private Object modifyObj(Object retValue, Object modValue) {
    return (modValue == null) ? retValue : modValue;
  }

  public Object getBulkBindings() {
    return bulkBindings;
  }

  /**
   * The bulk setters accept only Serializable, which matches ZigbeeNodesDB.objToBlob: it writes
   * these values with Java serialization and throws IllegalArgumentException for anything that
   * cannot be serialized. The copy constructor and modify assign plain Object values without this
   * check.
   */
  public void setBulkBindings(Serializable bulkBindings) {
    this.bulkBindings = bulkBindings;
  }

  public Object getBulkDescriptors() {
    return bulkDescriptors;
  }

  public void setBulkDescriptors(Serializable bulkDescriptors) {
    this.bulkDescriptors = bulkDescriptors;
  }

  public Object getBulkSettings() {
    return bulkSettings;
  }

  public void setBulkSettings(Serializable bulkSettings) {
    this.bulkSettings = bulkSettings;
  }

  public Object getBulkState() {
    return bulkState;
  }

  public void setBulkState(Serializable bulkState) {
    this.bulkState = bulkState;
  }

  public String getExtAddr() {
    return extAddr;
  }

  public void setExtAddr(String extAddr) {
    this.extAddr = extAddr;
  }

  public String getFirmwareVersion() {
    return firmwareVersion;
  }

  public void setFirmwareVersion(String firmwareVersion) {
    this.firmwareVersion = firmwareVersion;
  }

  public int getGatewayId() {
    return gatewayId;
  }

  public void setGatewayId(int gatewayId) {
    this.gatewayId = gatewayId;
  }

  public long getID() {
    return ID;
  }

  public void setID(long iD) {
    ID = iD;
  }

  public Date getLastUpdated() {
    return lastUpdated;
  }

  public void setLastUpdated(Date lastUpdated) {
    this.lastUpdated = lastUpdated;
  }

  public String getMfgId() {
    return mfgId;
  }

  public void setMfgId(String mfgId) {
    this.mfgId = mfgId;
  }

  public String getNetAddr() {
    return netAddr;
  }

  public void setNetAddr(String netAddr) {
    this.netAddr = netAddr;
  }

  public String getNodeId() {
    return nodeId;
  }

  public void setNodeId(String nodeId) {
    this.nodeId = nodeId;
  }

  public String getNodeType() {
    return nodeType;
  }

  public void setNodeType(String nodeType) {
    this.nodeType = nodeType;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public String getParentAddr() {
    return parentAddr;
  }

  public void setParentAddr(String parentAddr) {
    this.parentAddr = parentAddr;
  }

  public String getPowerLevel() {
    return powerLevel;
  }

  public void setPowerLevel(String powerLevel) {
    this.powerLevel = powerLevel;
  }

  public String getPowerSource() {
    return powerSource;
  }

  public void setPowerSource(String powerSource) {
    this.powerSource = powerSource;
  }

  public String getProfileId() {
    return profileId;
  }

  public void setProfileId(String profileId) {
    this.profileId = profileId;
  }

  public String getRssiLevel() {
    return rssiLevel;
  }

  public void setRssiLevel(String rssiLevel) {
    this.rssiLevel = rssiLevel;
  }

  public boolean isSummary() {
    return summary;
  }

  public void setSummary(boolean summary) {
    this.summary = summary;
  }

  private int gatewayId;
  private long ID;
  /**
   * Set when the object is created, so a node built with new holds the current time until
   * buildSummaryObject overwrites it from the row.
   */
  private Date lastUpdated = new Date();
  private String netAddr;
  private String extAddr;
  private String parentAddr;
  private String profileId;
  private String mfgId;
  private String nodeType;
  private String deviceType;
  private String powerSource;
  private String powerLevel;
  private String rssiLevel;
  private String nodeId;
  private String firmwareVersion;

  /**
   * False by default. The copy constructor takes it from the source node, and
   * ZigbeeNodesBlobDB.buildObject sets it to false.
   */
  private boolean summary;
  /**
   * The bulk values are null unless set. objToBlob turns a null into a null blob, and a null
   * stream reads back as null.
   */
  private Object bulkBindings;
  private Object bulkDescriptors;
  private Object bulkSettings;
  private Object bulkState;

}
