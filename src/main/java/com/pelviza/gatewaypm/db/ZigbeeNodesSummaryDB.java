package com.pelviza.gatewaypm.db;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.embr.util.db.IdbObj;
import net.embr.util.db.ObjectDB;

/**
 * This class provides the summary metadata needed by ObjectDB to do run time
 * operations on the ZigbeeNodes table.
 *
 */
public class ZigbeeNodesSummaryDB extends ObjectDB {
    ///////////////
    // CONSTANTS //
    ///////////////
	// Table constants.
	/**
	 * The table elements.
	 */
    public static final String[] DB_ELEMENTS = ZigbeeNodesDB.DB_SUMMARY_ELEMENTS;
    /**
     * The type for each element that is being stored in the table.
     */
    public static final String[] DB_TYPES = ZigbeeNodesDB.DB_SUMMARY_TYPES;
    /**
     * The name of the table.
     */
    public static final String DB_TABLE = "ZigbeeNodes";
    /**
     * The name of the keys that are in the table.
     */
    public static final String[] DB_KEYS = ZigbeeNodesDB.DB_KEYS;
    /**
     * The prefix for the sequence.
     */
    public static final String SEQ_STRING = "ZigbeeNodesSeq";

    //////////////////
    // CONSTRUCTORS //
    //////////////////
    /**
     * Sets the database constants into the parent object.
     */
    public ZigbeeNodesSummaryDB() { 
        super(SEQ_STRING, DB_TABLE, DB_ELEMENTS, DB_TYPES, DB_KEYS);
    }

    ////////////////////
    // PUBLIC METHODS //
    ////////////////////
    /*
     * (non-Javadoc)
     * @see net.embr.util.db.ObjectDB#buildObject(java.sql.ResultSet)
     */
    public IdbObj buildObject(ResultSet rs) throws SQLException {
        // Rows from this summary view get only the summary columns filled in.
        ZigbeeNodeDB retVal = new ZigbeeNodeDB();
        ZigbeeNodesDB.buildSummaryObject(retVal,rs);
        retVal.setSummary(true);
        return retVal;
    }

    /*
     * (non-Javadoc)
     * @see net.embr.util.db.ObjectDB#getElementObjects(
     * net.embr.util.db.IdbObj)
     */
    public Object[] getElementObjects(IdbObj indObj) {
        // Any IdbObj other than a ZigbeeNodeDB throws ClassCastException here.
        ZigbeeNodeDB inObj = (ZigbeeNodeDB)indObj;
        // Sized from the summary element list, so the values filled in must keep the order of
        // DB_SUMMARY_ELEMENTS.
        Object[]retVal = new Object[DB_ELEMENTS.length];
        ZigbeeNodesDB.getSummaryElementObjects(inObj,retVal);
        return(retVal);
    }

    /*
     * (non-Javadoc)
     * @see net.embr.util.db.ObjectDB#getKeyObjects(
     * net.embr.util.db.IdbObj)
     */
    public Object[] getKeyObjects(IdbObj indObj) {
        ZigbeeNodeDB inObj = (ZigbeeNodeDB)indObj;
        // Only the node name is returned as a key value, so this must match what DB_KEYS names.
        Object[]retVal = new Object[1];
        retVal[0] = inObj.getName();
        return(retVal);
    }

}
