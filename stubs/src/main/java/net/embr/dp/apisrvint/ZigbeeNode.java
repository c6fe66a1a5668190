// Stand-in for the host's class: a node of a Zigbee network.
package net.embr.dp.apisrvint;

import java.io.Serializable;
import java.util.Date;

public interface ZigbeeNode extends NetworkNode {

    public int getGatewayId();

    public void setGatewayId(int gatewayId);

    public Date getLastUpdated();

    public String getExtAddr();

    public void setExtAddr(String extAddr);

    public String getFirmwareVersion();

    public void setFirmwareVersion(String firmwareVersion);

    public String getMfgId();

    public void setMfgId(String mfgId);

    public String getNetAddr();

    public void setNetAddr(String netAddr);

    public String getNodeId();

    public void setNodeId(String nodeId);

    public String getNodeType();

    public void setNodeType(String nodeType);

    public String getDeviceType();

    public void setDeviceType(String deviceType);

    public String getParentAddr();

    public void setParentAddr(String parentAddr);

    public String getPowerLevel();

    public void setPowerLevel(String powerLevel);

    public String getPowerSource();

    public void setPowerSource(String powerSource);

    public String getProfileId();

    public void setProfileId(String profileId);

    public String getRssiLevel();

    public void setRssiLevel(String rssiLevel);

    public boolean isSummary();

    public void setSummary(boolean summary);

    public Object getBulkBindings();

    public void setBulkBindings(Serializable bulkBindings);

    public Object getBulkDescriptors();

    public void setBulkDescriptors(Serializable bulkDescriptors);

    public Object getBulkSettings();

    public void setBulkSettings(Serializable bulkSettings);

    public Object getBulkState();

    public void setBulkState(Serializable bulkState);
}
