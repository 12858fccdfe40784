/*
 * Clears the database whitelist first, so a disabled or failed load leaves it empty. Returns true
 * once the table is read, and false on any SQL error.
 */
package com.fenritix.botsentry.integration;

import com.fenritix.botsentry.bootstrap.IpRegistry;
import com.fenritix.botsentry.data.config.Configuration;
import java.sql.*;

/**
 * Loads MySQL table whitelist (made if missing) as the database whitelist; null when disabled.
 */
public class IntegrationManager {

	public static Boolean reload() {
		IpRegistry.getDatabaseWhitelistedIps().clear();
		if (!Configuration.getBoolean("mysql.enabled")) {
			return null;
		}
		// The whole JDBC URL comes from mysql.url, and the connection and statement close after
		// this single read.
		try (Connection connection = DriverManager.getConnection(Configuration.getString("mysql.url"));
				Statement statement = connection.createStatement()) {
			// VARCHAR(45) fits the longest textual form of an IPv6 address.
			statement.execute("CREATE TABLE IF NOT EXISTS whitelist (ip VARCHAR(45) PRIMARY KEY)");
			ResultSet rows = statement.executeQuery("SELECT ip FROM whitelist");
			while (rows.next()) {
				IpRegistry.getDatabaseWhitelistedIps().add(rows.getString(1));
			}
			return true;
		} catch (SQLException e) {
			return false;
		}
	}
}
