// Stand-in for the host's class: describes a table (sequence, name, columns, their types and
// keys) and turns its rows into objects and back.
package net.embr.util.db;

import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class ObjectDB {

    protected String sequence;
    protected String table;
    protected String[] elementNames;
    protected String[] dbTypes;
    protected String[] keys;

    public ObjectDB(String sequence, String table, String[] elements, String[] types, String[] keys) {
        this.sequence = sequence;
        this.table = table;
        this.elementNames = elements;
        this.dbTypes = types;
        this.keys = keys;
    }

    /**
     * Builds an object from a row whose columns stand in elementNames order.
     */
    public abstract IdbObj buildObject(ResultSet rs) throws SQLException;

    /**
     * Returns the object's values in elementNames order.
     */
    public abstract Object[] getElementObjects(IdbObj obj);

    /**
     * Returns the object's key values in keys order.
     */
    public abstract Object[] getKeyObjects(IdbObj obj);
}
