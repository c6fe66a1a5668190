// Stand-in for the host's class: hands out JDBC connections to the configuration database that
// the server's properties name.
package net.embr.dp.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import net.embr.dp.apicomp.ServerInfo;

public class ConfigDB {

    public Connection getConnection() throws SQLException {
        ServerInfo si = ServerInfo.getInstance();
        return DriverManager.getConnection(si.getProperty("ConfigDB.url"),
                si.getProperty("ConfigDB.user"), si.getProperty("ConfigDB.password"));
    }
}
