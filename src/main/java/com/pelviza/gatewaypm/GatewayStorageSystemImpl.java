/*
 * Stores gateways as rows of a gateways table in ConfigDB, reached through one Table2 per instance
 * built from the GatewaysDB definition. Writes wrap the Gateway in a GatewayDB row object, while
 * lookups and deletes build a GatewaysSQLObj query from the device id alone or from the whole
 * gateway. Mutating methods log storage exceptions and rethrow them as
 * GatewayPersistencyManagerException, while getID and the list methods swallow errors and return 0
 * or an empty list. The assert helpers reject null or empty device ids and, where a whole gateway
 * is checked, null or empty network ids.
 */
package com.pelviza.gatewaypm;

import com.pelviza.gatewaypm.api.GatewayStorageSystem;
import com.pelviza.gatewaypm.api.StorageSystem;
import com.pelviza.gatewaypm.db.GatewayDB;
import com.pelviza.gatewaypm.db.GatewaysDB;
import com.pelviza.gatewaypm.db.GatewaysSQLObj;

import java.util.ArrayList;
import java.util.List;

import net.embr.dp.apisrvint.Gateway;
import net.embr.dp.apisrvint.GatewayPersistencyManagerException;
import net.embr.dp.db.ConfigDB;
import net.embr.util.db.Table2;

public class GatewayStorageSystemImpl extends StorageSystem
        implements GatewayStorageSystem {
    /**
     * Each instance creates its own ConfigDB object, and the table wrapper below is bound to it at
     * construction.
     */
    private ConfigDB theDB = new ConfigDB();
    private Table2 gatewaysTable = new Table2(theDB, new GatewaysDB());

    public GatewayStorageSystemImpl() {
        super();
    }

    /* (non-Javadoc)
     * @see com.pelviza.gatewaypm.api.GatewayStorageSystem#initialize()
     */
    public boolean initialize() {

        return true;
    }

    /* (non-Javadoc)
     * @see com.pelviza.gatewaypm.api.GatewayStorageSystem#add(net.embr.dp.apisrvint.Gateway)
     */
    public boolean add(Gateway g)
            throws GatewayPersistencyManagerException {
        try {
            GatewayDB gdb = new GatewayDB(g);
            return this.gatewaysTable.add(gdb, false);

        } catch (Exception x) {
            // The message is logged and then rethrown in the checked exception type, so callers
            // get the cause's text but not the original exception object.
            this.logMinorException("Exception adding gateway " + g.getDeviceId()
                    + ":" + x.getMessage());
            throw new GatewayPersistencyManagerException(x.getMessage());
        }
    }

    /* (non-Javadoc)
     * @see com.pelviza.gatewaypm.api.GatewayStorageSystem#update(net.embr.dp.apisrvint.Gateway)
     */
    public boolean update(Gateway gateway)
            throws GatewayPersistencyManagerException {
        try {
            // The row is found by device id only, and only its network id is changed, so other
            // stored fields keep their values; no matching row gives false instead of an
            // exception.
            GatewaysSQLObj sqlObj = new GatewaysSQLObj();
            sqlObj.setDeviceId(gateway.getDeviceId());
            GatewayDB gdb = (GatewayDB) gatewaysTable.get(sqlObj);
            if (gdb == null)
                return false;
            gdb.setNetworkId(gateway.getNetworkId());
            return this.gatewaysTable.update(gdb);

        } catch (Exception x) {
            this.logMinorException("Exception updating gateway " + gateway.getDeviceId()
                    + ":" + x.getMessage());
            throw new GatewayPersistencyManagerException(x.getMessage());
        }
    }

    /* (non-Javadoc)
     * @see com.pelviza.gatewaypm.api.GatewayStorageSystem#update(net.embr.dp.apisrvint.Gateway, net.embr.dp.apisrvint.Gateway)
     */
    public boolean update(Gateway gatewayIn, Gateway gatewayNew)
            throws GatewayPersistencyManagerException {
        try {
            // The existing row is located by the old gateway's device and network ids; an id of 0
            // means it was not found or failed validation, and the method returns false.
            int iId = this.getID(gatewayIn);
            if (iId == 0)
            	return false;
            GatewayDB gdb = new GatewayDB(gatewayNew);
            // Writing the new gateway's fields under the old row id replaces the row in place, so
            // a change of device or network id keeps the numeric id that Zigbee nodes carry as
            // their gateway id.
            gdb.setID(iId);
            return this.gatewaysTable.update(gdb);
        } catch (Exception x) {
            this.logMinorException("Exception updating gateway " + gatewayIn.getDeviceId()
                    + ":" + x.getMessage());
            throw new GatewayPersistencyManagerException(x.getMessage());
        }
    }

    /* (non-Javadoc)
     * @see com.pelviza.gatewaypm.api.GatewayStorageSystem#delete(net.embr.dp.apisrvint.Gateway)
     */
    public boolean delete(Gateway g)
            throws GatewayPersistencyManagerException {
        try {
            // Both device and network id must be present, and the delete targets the row matching
            // the whole gateway, unlike delete(String).
            assertGateway(g);
            GatewaysSQLObj sqlObj = new GatewaysSQLObj(g);
            return this.gatewaysTable.delete(sqlObj);
        } catch (Exception x) {
            this.logMinorException("Exception deleting gateway " + g.getDeviceId()
                    + ":" + x.getMessage());
            throw new GatewayPersistencyManagerException(x.getMessage());
        }
    }

    /* (non-Javadoc)
     * @see com.pelviza.gatewaypm.api.GatewayStorageSystem#update(java.lang.Integer, net.embr.dp.apisrvint.Gateway)
     */
    public boolean update(Integer id, Gateway g)
            throws GatewayPersistencyManagerException {
        try {
            GatewayDB gdb = new GatewayDB(g);
            // The caller supplies the row id directly, so no lookup or validation happens before
            // the update.
            gdb.setID(id);
            return this.gatewaysTable.update(gdb);
        } catch (Exception x) {
            this.logMinorException("Exception updating gateway " + g.getDeviceId()
                    + ":" + x.getMessage());
            throw new GatewayPersistencyManagerException(x.getMessage());
        }
    }

    /* (non-Javadoc)
     * @see com.pelviza.gatewaypm.api.GatewayStorageSystem#delete(java.lang.String)
     */
    public boolean delete(String deviceId)
            throws GatewayPersistencyManagerException {
        try {
            // Removes all rows matching this device id, regardless of network id.
            assertDeviceId(deviceId);
            GatewaysSQLObj sqlObj = new GatewaysSQLObj();
            sqlObj.setDeviceId(deviceId);
            return this.gatewaysTable.delete(sqlObj);
        } catch (Exception x) {
            this.logMinorException("Exception deleting networks for  " + deviceId +
                ":" + x.getMessage());
            throw new GatewayPersistencyManagerException(x.getMessage());
        }
    }

    /* (non-Javadoc)
     * @see com.pelviza.gatewaypm.api.GatewayStorageSystem#getID(net.embr.dp.apisrvint.Gateway)
     */
	public Integer getID(Gateway gateway) {
		GatewaysSQLObj sqlObj;
		int iId = 0;
		
        try {
            // If validation fails, or get returns null so getID() throws, the catch leaves iId at
            // 0; callers treat 0 as not found.
            assertGateway(gateway);
            sqlObj = new GatewaysSQLObj(gateway);
            GatewayDB gdb = (GatewayDB)gatewaysTable.get(sqlObj);
            iId = gdb.getID();
		} catch (Exception e) {
			// just return zero value
		}
		
        return iId;
	}

	/* (non-Javadoc)
	 * @see com.pelviza.gatewaypm.api.GatewayStorageSystem#list(java.lang.String)
	 */
	@Override
	public List<Gateway> list(String deviceId) {
		List<Gateway> gwys = new ArrayList<Gateway>();
		GatewaysSQLObj sqlObj;

		try {
            // A null or empty device id throws here, and the empty list built above is returned
            // instead.
            assertDeviceId(deviceId);
			sqlObj = new GatewaysSQLObj();
            sqlObj.setDeviceId(deviceId);
            gwys = this.gatewaysTable.getList(sqlObj);
            return gwys;

		} catch (Exception e) {
			// return an empty list
		}
		
		return gwys;
	}


	/* (non-Javadoc)
	 * @see com.pelviza.gatewaypm.api.GatewayStorageSystem#list()
	 */
	@Override
	public List<Gateway> list() {
		List<Gateway> gwys = new ArrayList<Gateway>();
		
		try {
            // Returns every stored gateway; on any failure the empty list built above is returned.
            gwys = this.gatewaysTable.getList();
            return gwys;

		} catch (Exception e) {
			// return an empty list
		}
		
		return gwys;
	}


    /**
     * Assert that the provided gateway has both a non-null non-blank
     * device identifier and network identifier.
     *
     * @param gateway The gateway to be asserted.
     * @throws GatewayPersistencyManagerException if the gateway is missing
     * either the device identifier or network identifier.
     */
    private void assertGateway(Gateway gateway)
        throws GatewayPersistencyManagerException {
        assertDeviceId(gateway.getDeviceId());
        assertNetworkId(gateway.getNetworkId());
    }

    /**
     * Verify that there is a non-null non-blank device identifier.
     *
     * @param deviceId the device identifier to be asserted
     * @throws GatewayPersistencyManagerException if the device identifier is null or blank;
     * otherwise it returns without exception.
     */
    private void assertDeviceId(String deviceId)
        throws GatewayPersistencyManagerException{
        // Only null and the empty string fail; a string of spaces passes.
        if (deviceId == null || "".equals(deviceId))
            throw new GatewayPersistencyManagerException("GSS: Unexpected null or blank device identifier");
    }

    /**
     * Verify that there is a non-null non-blank network identifier.
     * @param networkId the network identifier to be verified
     * @throws GatewayPersistencyManagerException if the network identifier is null or blank;
     * otherwise it returns without exception.
     */
    private void assertNetworkId(String networkId)
        throws GatewayPersistencyManagerException {
        if (networkId == null || "".equals(networkId))
            throw new GatewayPersistencyManagerException("GSS: Unexpected null or blank network identifier");
    }

}
