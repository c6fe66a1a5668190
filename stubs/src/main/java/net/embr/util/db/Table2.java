// Stand-in for the host's class: reads and writes the rows of one table, as its ObjectDB
// describes them, with real SQL on a connection of its own for each call.
package net.embr.util.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.embr.dp.db.ConfigDB;

public class Table2 {

    private final ConfigDB db;
    private final ObjectDB objDB;

    public Table2(ConfigDB db, ObjectDB objDB) {
        this.db = db;
        this.objDB = objDB;
    }

    /**
     * Inserts the object as a row; unless keepKey is set, the key columns take the next value of
     * the ObjectDB's sequence.
     */
    public boolean add(IdbObj obj, boolean keepKey) {
        Object[] values = objDB.getElementObjects(obj);
        List<Object> params = new ArrayList<Object>();
        String marks = "";
        for (int i = 0; i < objDB.elementNames.length; i++) {
            marks += (i == 0) ? "" : ", ";
            if (!keepKey && Arrays.asList(objDB.keys).contains(objDB.elementNames[i])) {
                marks += "NEXT VALUE FOR " + objDB.sequence;
            } else {
                marks += "?";
                params.add(values[i]);
            }
        }
        return execute("INSERT INTO " + objDB.table + " (" + String.join(", ", objDB.elementNames)
                + ") VALUES (" + marks + ")", params) > 0;
    }

    /**
     * Writes all the object's columns into the row that its keys match.
     */
    public boolean update(IdbObj obj) {
        List<Object> params = new ArrayList<Object>(Arrays.asList(objDB.getElementObjects(obj)));
        params.addAll(Arrays.asList(objDB.getKeyObjects(obj)));
        return execute("UPDATE " + objDB.table + " SET " + String.join(" = ?, ", objDB.elementNames)
                + " = ? WHERE " + String.join(" = ? AND ", objDB.keys) + " = ?", params) > 0;
    }

    public boolean delete(WhereSQLAbs where) {
        return execute("DELETE FROM " + objDB.table + where(where), new ArrayList<Object>()) > 0;
    }

    /**
     * Returns the first row that matches, or null.
     */
    public IdbObj get(WhereSQLAbs where) {
        List list = getList(where);
        return list.isEmpty() ? null : (IdbObj) list.get(0);
    }

    public List getList() {
        return getList(null);
    }

    public List getList(WhereSQLAbs where) {
        String sql = "SELECT " + String.join(", ", objDB.elementNames) + " FROM " + objDB.table
                + where(where);
        try (Connection c = db.getConnection();
                PreparedStatement ps = c.prepareStatement(sql);
                ResultSet rs = ps.executeQuery()) {
            List<IdbObj> list = new ArrayList<IdbObj>();
            while (rs.next())
                list.add(objDB.buildObject(rs));
            return list;
        } catch (SQLException sqle) {
            throw new IllegalStateException(sqle.getMessage(), sqle);
        }
    }

    private String where(WhereSQLAbs where) {
        return (where == null || where.toString().isEmpty()) ? "" : " WHERE " + where;
    }

    private int execute(String sql, List<Object> params) {
        try (Connection c = db.getConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) {
                Object value = params.get(i);
                if (value instanceof ByteArrayBlob)
                    value = ((ByteArrayBlob) value).getBytes();
                else if (value instanceof Date)
                    value = new Timestamp(((Date) value).getTime());
                ps.setObject(i + 1, value);
            }
            return ps.executeUpdate();
        } catch (SQLException sqle) {
            throw new IllegalStateException(sqle.getMessage(), sqle);
        }
    }
}
