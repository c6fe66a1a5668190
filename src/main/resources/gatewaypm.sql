-- The tables and sequences of GatewaysDB and ZigbeeNodesDB.
CREATE TABLE IF NOT EXISTS Gateways (
  ID INT PRIMARY KEY,
  deviceId VARCHAR(100),
  networkId VARCHAR(100)
);

CREATE SEQUENCE IF NOT EXISTS GatewaysSeq;

CREATE TABLE IF NOT EXISTS ZigbeeNodes (
  ID BIGINT PRIMARY KEY,
  gatewayId INT,
  nodeId VARCHAR(256),
  lastUpdated TIMESTAMP,
  netAddr VARCHAR(64),
  extAddr VARCHAR(64),
  parentAddr VARCHAR(64),
  profileId VARCHAR(64),
  mfgId VARCHAR(64),
  nodeType VARCHAR(64),
  deviceType VARCHAR(64),
  powerSource VARCHAR(64),
  powerLevel VARCHAR(64),
  rssiLevel VARCHAR(64),
  firmwareVersion VARCHAR(64),
  bulkBindings BLOB,
  bulkDescriptors BLOB,
  bulkSettings BLOB,
  bulkState BLOB
);

CREATE SEQUENCE IF NOT EXISTS ZigbeeNodesSeq;
