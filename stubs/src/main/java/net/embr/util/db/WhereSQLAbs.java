// Stand-in for the host's class: a WHERE clause, given by toString() (empty: every row).
package net.embr.util.db;

public abstract class WhereSQLAbs {

    public abstract String toString();
}
