/*
 * Keeps Zigbee nodes in ConfigDB across three kinds of table: a detail table, a summary table, and
 * a blob table built per plugin id from ZigbeeNodesBlobDB. For add, update and unqualified reads
 * the node's isSummary flag picks summary or detail, while any plugin id sends the operation to
 * that plugin's blob table. The store methods are upserts: getID looks the node up in the summary
 * table, and a nonzero id leads to an update under that id, 0 to an add. Read and store methods
 * catch errors and return null, false or an empty list; add, update and delete log and rethrow
 * them.
 */
package com.pelviza.gatewaypm;

import com.pelviza.gatewaypm.api.StorageSystem;
import com.pelviza.gatewaypm.api.ZigbeeStorageSystem;
import com.pelviza.gatewaypm.db.ZigbeeNodeDB;
import com.pelviza.gatewaypm.db.ZigbeeNodesBlobDB;
import com.pelviza.gatewaypm.db.ZigbeeNodesDB;
import com.pelviza.gatewaypm.db.ZigbeeNodesSQLObj;
import com.pelviza.gatewaypm.db.ZigbeeNodesSummaryDB;

import java.util.ArrayList;
import java.util.List;

import net.embr.dp.apisrvint.GatewayPersistencyManagerException;
import net.embr.dp.apisrvint.ZigbeeNode;
import net.embr.dp.db.ConfigDB;
import net.embr.util.db.Table2;

public class ZigbeeStorageSystemImpl extends StorageSystem
    implements ZigbeeStorageSystem {
	private ConfigDB theDB = new ConfigDB();
	private Table2 znTable = new Table2(theDB, new ZigbeeNodesDB());
	private Table2 znSummaryTable = new Table2(theDB, new ZigbeeNodesSummaryDB());
	/**
	 * Rebuilt from the plugin id at each blob call and left pointing at the last plugin's table;
	 * it is null until the first such call.
	 */
	private Table2 znBlob;

	public ZigbeeStorageSystemImpl() {
		super();
	}


	/* (non-Javadoc)
	 * @see com.pelviza.gatewaypm.api.ZigbeeStorageSystem#initialize()
	 */
	public boolean initialize() {

		return true;
	}

	/* (non-Javadoc)
	 * @see com.pelviza.gatewaypm.api.ZigbeeStorageSystem#add(net.embr.dp.apisrvint.ZigbeeNode)
	 */
	public boolean add(ZigbeeNode znode)
	throws GatewayPersistencyManagerException {
		boolean bRc = false;
		try {
			ZigbeeNodeDB znodeDB = new ZigbeeNodeDB(znode);

			// Summary nodes go to the summary table, all others to the detail table.
			if (znode.isSummary()) {
				bRc = this.znSummaryTable.add(znodeDB, false);

			} else {
				bRc = this.znTable.add(znodeDB, false);
			}

		} catch (Exception x) {
			this.logMinorException("Exception adding Zigbee Node:" + x.getMessage());
			throw new GatewayPersistencyManagerException(x.getMessage());
		}

		return bRc;
	}


	/* (non-Javadoc)
	 * @see com.pelviza.gatewaypm.api.StorageSystem#delete(net.embr.dp.apisrvint.ZigbeeNode)
	 */
	public boolean delete(ZigbeeNode znode)
	throws GatewayPersistencyManagerException {
		try {
			ZigbeeNodesSQLObj sqlObj = new ZigbeeNodesSQLObj(znode);
			// Deletes only from the detail table; a row in the summary table is not touched here.
			return this.znTable.delete(sqlObj);

		} catch (Exception x) {
			this.logMinorException("Exception deleting Zigbee Node:" + x.getMessage());
			throw new GatewayPersistencyManagerException(x.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see com.pelviza.gatewaypm.api.ZigbeeStorageSystem#update(java.lang.Long, net.embr.dp.apisrvint.ZigbeeNode)
	 */
	public boolean update(Long oid, ZigbeeNode znode)
	throws GatewayPersistencyManagerException {
		boolean bRc = false;

		try {
			ZigbeeNodeDB znodeDB = new ZigbeeNodeDB(znode);
			// Setting the id first makes the update replace the existing row with that oid.
			znodeDB.setID(oid);

			if (znode.isSummary()) {
				bRc = this.znSummaryTable.update(znodeDB);
			} else {
				bRc = this.znTable.update(znodeDB);
			}

		} catch (Exception x) {
			this.logMinorException("Exception deleting Zigbee Node:" + x.getMessage());
			throw new GatewayPersistencyManagerException(x.getMessage());
		}

		return bRc;
	}

	/* (non-Javadoc)
	 * @see com.pelviza.gatewaypm.api.ZigbeeStorageSystem#store(net.embr.dp.apisrvint.ZigbeeNode)
	 */
	public boolean store(ZigbeeNode node) {
		boolean rc = false;

		try {
			// Example: a node whose summary row has oid 42 is updated under 42 in the table chosen
			// by isSummary, while oid 0 adds it as a new row.
			long oid = this.getID(node);
			if (oid != 0)
				rc = this.update(oid, node);
			else
				rc = this.add(node);
		} catch (Exception e) {
			// just return a false condition
		}
		return rc;
	}

	/* (non-Javadoc)
	 * @see com.pelviza.gatewaypm.api.ZigbeeStorageSystem#store(net.embr.dp.apisrvint.ZigbeeNode, java.lang.String)
	 */
	public boolean store(ZigbeeNode node, String pluginId) {
		boolean rc;

		try {
			// The oid still comes from the summary table; the node is then written to the blob
			// table under that oid, or added if it is 0.
			long oid = this.getID(node);
			ZigbeeNodeDB nodeDB = new ZigbeeNodeDB(node);
			this.znBlob = new Table2(this.theDB,
					new ZigbeeNodesBlobDB(pluginId));
			if (oid != 0) {					
				nodeDB.setID(oid);
				rc = znBlob.update(nodeDB);
			} else
				rc = znBlob.add(nodeDB, false);

		} catch (Exception x) {
			rc = false;

		}

		return rc;
	}

	/* (non-Javadoc)
	 * @see com.pelviza.gatewaypm.api.ZigbeeStorageSystem#getID(net.embr.dp.apisrvint.ZigbeeNode)
	 */
	public Long getID(ZigbeeNode znode) {
		Long oid = 0L;

		try {
			ZigbeeNodesSQLObj sqlObj = new ZigbeeNodesSQLObj(znode);
			ZigbeeNodeDB znodeDB =
				(ZigbeeNodeDB)this.znSummaryTable.get(sqlObj);
			oid = znodeDB.getID();

		} catch (Exception e) {
			// just return a zero value for the oid
		}
		return oid;
	}

	/* (non-Javadoc)
	 * @see com.pelviza.gatewaypm.api.ZigbeeStorageSystem#getNode(int, net.embr.dp.apisrvint.ZigbeeNode, java.lang.String)
	 * */
	public ZigbeeNode getNode(int gatewayId, ZigbeeNode node, String pluginId) {
		ZigbeeNode znode = null;

		try {
			ZigbeeNodesSQLObj sqlObj = new ZigbeeNodesSQLObj(node);
			// The gateway id passed in overrides whatever the query object took from the node.
			sqlObj.setGatewayId(gatewayId);
			
			// Summary with no plugin reads the summary table, non-summary with no plugin reads the
			// detail table, and any plugin id reads that plugin's blob table regardless of
			// isSummary.
			if (node.isSummary() && pluginId == null)
				znode = (ZigbeeNode)this.znSummaryTable.get(sqlObj);
			else if (pluginId == null)
				znode = (ZigbeeNode)this.znTable.get(sqlObj);
			else {
				this.znBlob = new Table2(this.theDB,
						new ZigbeeNodesBlobDB(pluginId));
				znode = (ZigbeeNode)this.znBlob.get(sqlObj);
			}
		} catch (Exception x) {
			znode = null;

		}
		
		return znode;
	}

    /* (non-Javadoc)
     * @see com.pelviza.gatewaypm.api.ZigbeeStorageSystem#getExplicitBlob(int, java.lang.String)
     */
	public List<ZigbeeNode> getExplicitBlob(int gatewayId, String pluginId) {
		List<ZigbeeNode> znodes = null;

		try {
			this.znBlob = new Table2(this.theDB,
					new ZigbeeNodesBlobDB(pluginId));
			
			ZigbeeNodesSQLObj sqlObj = new ZigbeeNodesSQLObj();
			// Only the gateway id is set on the query, so every node of that gateway in the
			// plugin's table is returned.
			sqlObj.setGatewayId(gatewayId);
			znodes = (List<ZigbeeNode>)this.znBlob.getList(sqlObj);

		} catch (Exception x) {
			znodes = new ArrayList<ZigbeeNode>();
		}
		
		return znodes;
	}

	/* (non-Javadoc)
	 * @see com.pelviza.gatewaypm.api.ZigbeeStorageSystem#getSummaries(int)
	 */
	public List<ZigbeeNode> getSummaries(int gatewayId) {

		return getList(gatewayId, true);

	}

	/* (non-Javadoc)
	 * @see com.pelviza.gatewaypm.api.ZigbeeStorageSystem#getDetails(int)
	 */
	public List<ZigbeeNode> getDetails(int gatewayId) {

		return getList(gatewayId, false);
	}

	private List<ZigbeeNode> getList(int gatewayId, boolean summary) {
		List<ZigbeeNode> znodes = null;

		try {
			Table2 targetTable;
			ZigbeeNodesSQLObj sqlObj = new ZigbeeNodesSQLObj();
			sqlObj.setGatewayId(gatewayId);

			if (summary)
				targetTable = this.znSummaryTable;
			else
				targetTable = this.znTable;

			// The query filters by gateway id only; the summary flag picks the table.
			znodes = (List<ZigbeeNode>)targetTable.getList(sqlObj);

		} catch (Exception x) {
			znodes = new ArrayList<ZigbeeNode>();

		}

		return znodes;
	}

	/*
	 * Reads the stored node, applies the given node's changes and writes it
	 * back; always returns false.
	 */
	private boolean readModifyWrite(Long oid, ZigbeeNode znode) {
		boolean bRc = false;
		ZigbeeNodesSQLObj sqlObj = new ZigbeeNodesSQLObj();
		ZigbeeNodeDB znodeDB = null;
		sqlObj.setID(oid);

		// The same isSummary test picks the table for the read and for the write back, so a node
		// is rewritten in the table it was read from.
		if (znode.isSummary()) {
			znodeDB = (ZigbeeNodeDB)this.znSummaryTable.get(sqlObj);
		} else {
			znodeDB = (ZigbeeNodeDB)this.znTable.get(sqlObj);
		}

		znodeDB.modify(znode);

		if (znode.isSummary()) {
			this.znSummaryTable.add(znodeDB, true);
		} else {
			this.znTable.add(znodeDB, true);
		}

		bRc = false;
		return bRc;

	}
}
