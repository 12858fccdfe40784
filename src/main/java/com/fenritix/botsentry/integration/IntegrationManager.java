package com.fenritix.botsentry.integration;

import com.fenritix.botsentry.bootstrap.IpRegistry;
import com.fenritix.botsentry.data.config.Configuration;
import java.sql.*;

public class IntegrationManager {

	private static Connection connection;

	public static Boolean reload() {
		close();
		if (!Configuration.getBoolean("mysql.enabled")) {
			return null;
		}
		try {
			connection = DriverManager.getConnection("jdbc:mariadb://"
							+ Configuration.getString("mysql.host") + ":" + Configuration.getInt("mysql.port")
							+ "/" + Configuration.getString("mysql.database"),
					Configuration.getString("mysql.username"), Configuration.getString("mysql.password"));
			connection.createStatement().execute(
					"CREATE TABLE IF NOT EXISTS botsentry_whitelist (ip VARCHAR(45) PRIMARY KEY)");
			IpRegistry.getDatabaseWhitelistedIps().clear();
			ResultSet result = connection.createStatement().executeQuery("SELECT ip FROM botsentry_whitelist");
			while (result.next()) {
				IpRegistry.getDatabaseWhitelistedIps().add(result.getString("ip"));
			}
			return true;
		} catch (SQLException e) {
			System.err.println("MySQL: " + e.getMessage());
			close();
			return false;
		}
	}

	public static void setWhitelisted(String ip, boolean whitelisted) {
		if (connection == null) {
			return;
		}
		try (PreparedStatement statement = connection.prepareStatement(whitelisted
				? "INSERT IGNORE INTO botsentry_whitelist (ip) VALUES (?)"
				: "DELETE FROM botsentry_whitelist WHERE ip = ?")) {
			statement.setString(1, ip);
			statement.executeUpdate();
			if (whitelisted) {
				IpRegistry.getDatabaseWhitelistedIps().add(ip);
			} else {
				IpRegistry.getDatabaseWhitelistedIps().remove(ip);
			}
		} catch (SQLException e) { e.printStackTrace(); }
	}

	public static void close() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException ignored) {
		}
		connection = null;
	}
}
