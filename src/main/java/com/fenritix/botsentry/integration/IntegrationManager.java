package com.fenritix.botsentry.integration;

import com.fenritix.botsentry.data.config.Configuration;

/**
 * MySQL is not in this build yet: when mysql.enabled asks for it, it is reported as not set up.
 */
public class IntegrationManager {

	public static Boolean reload() {
		return Configuration.getBoolean("mysql.enabled") ? false : null;
	}
}
