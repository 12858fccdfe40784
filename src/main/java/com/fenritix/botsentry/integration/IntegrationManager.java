package com.fenritix.botsentry.integration;

import com.fenritix.botsentry.data.config.Configuration;

/**
 * The MySQL integration is not part of this build: when mysql.enabled asks for it, it is reported
 * as not set up.
 */
public class IntegrationManager {

	public static Boolean reload() {
		return Configuration.getBoolean("mysql.enabled") ? false : null;
	}
}
