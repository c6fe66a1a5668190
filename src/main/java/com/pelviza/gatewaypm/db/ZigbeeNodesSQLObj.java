package com.pelviza.gatewaypm.db;

import net.embr.dp.apisrvint.ZigbeeNode;
import net.embr.util.db.SQLObjUtils;
import net.embr.util.db.WhereSQLAbs;

/**
 * SQL Where object.
 * 
 *
 */
public class ZigbeeNodesSQLObj extends WhereSQLAbs {
    //////////////////////
    // PROTECTED FIELDS //
    //////////////////////
    protected Long ID;
	
    ///////////////////////////////
    // WHERE CLAUSE DECLARATIONS //
    ///////////////////////////////
    private Integer gatewayId;
    private String extAddr;
    
    //////////////////////
    // PUBLIC FUNCTIONS //
    //////////////////////
    /**
     * None of the fields need be set to access all rows in the db table.
     */
    public ZigbeeNodesSQLObj() {}

    /**
     * Used to determine if a specific object is present in the table.
     * 
     * @param node
     */
    public ZigbeeNodesSQLObj(ZigbeeNode node) {
    	// The node must not be null. ID is left unset, so the lookup goes by gateway and address.
    	this.gatewayId = node.getGatewayId();
    	this.extAddr = node.getExtAddr();
    }

    /**
     * Setters
     */
    public void setID(Long ID) { this.ID = ID; }
    public void setGatewayId(Integer gatewayId) { this.gatewayId = gatewayId; }
    public void setExtAddr(String extAddr) { this.extAddr = extAddr; }

    ////////////////////
    // PUBLIC METHODS //
    ////////////////////
    /*
     * (non-Javadoc)
     * @see net.embr.util.db.WhereSQLAbs#toString()
     */
    @Override
    public String toString() {
        String retVal = ""; 
        // Utility that returned string is empty when toString used
        // to build PreparedStatements.
        String locValue = null;
        
        // When ID is set it alone forms the predicate, and gatewayId and extAddr are ignored.
        if (this.ID != null) retVal = SQLObjUtils.addPredicate(retVal,
                "ID = "+this.ID.toString());
        else {
            // Predicates follow the enum order, so gatewayId comes before extAddr. Null fields are
            // skipped, so with nothing set the string stays empty.
            for (Where element : Where.values()) {
                locValue = element.value(this);
                if (locValue != null) {
                    retVal = SQLObjUtils.addPredicate(retVal,
                            element.name()+"="+locValue);
                }
            }
        }
        return retVal;
    }

    /////////////
    // PRIVATE //
    /////////////
    private static enum Where {
        gatewayId { public String value(ZigbeeNodesSQLObj obj) {
            return (obj.gatewayId == null) ? null : obj.gatewayId.toString(); }},
        /**
         * An empty extAddr counts as unset. Otherwise a'b becomes 'a''b'.
         */
        extAddr { public String value(ZigbeeNodesSQLObj obj) {
            // Single quotes are doubled so the value stays one SQL literal.
            return (obj.extAddr == null || "".equals(obj.extAddr)) ? null 
            		: "'"+obj.extAddr.replace("'", "''")+"'";
        }};
        
        abstract String value(ZigbeeNodesSQLObj obj);
    }
}
