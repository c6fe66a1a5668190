// Stand-in for the host's class: helpers that build SQL text.
package net.embr.util.db;

public class SQLObjUtils {

    /**
     * Joins a predicate onto a WHERE text with AND.
     */
    public static String addPredicate(String sql, String predicate) {
        return (sql == null || sql.isEmpty()) ? predicate : sql + " AND " + predicate;
    }
}
