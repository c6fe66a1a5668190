// Stand-in for the host's class: marks an object that a Table2 stores as one row.
package net.embr.util.db;

public interface IdbObj {
}
