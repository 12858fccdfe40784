/*
 * Starts and stops the plugin. enable reloads ConfigManager first so that Configuration and the
 * rest read the merged settings, then filters, checks, notification settings, database and IP
 * lists. It then schedules MetricsReporter every five minutes on one background thread and shows
 * the startup banner with each step's result. disable stops that thread and saves the IP lists.
 */
package com.fenritix.botsentry.bootstrap.platform;

import com.fenritix.botsentry.bootstrap.*;
import com.fenritix.botsentry.bootstrap.metrics.MetricsReporter;
import com.fenritix.botsentry.bootstrap.service.NotificationSettings;
import com.fenritix.botsentry.data.config.*;
import com.fenritix.botsentry.integration.IntegrationManager;
import java.util.concurrent.*;

public class Lifecycle {

	private static ScheduledExecutorService scheduler;

	public static void enable() {
		boolean downloadCloudConfig = ConfigManager.reload();
		Configuration.reload();
		Filters.reload();
		Checks.reload();
		NotificationSettings.reload();
		Boolean setupMysql = IntegrationManager.reload();
		boolean loadDatabases = IpRegistry.load();
		// null means the internal blacklist is off, which is distinct from false for a failed file
		// creation.
		Boolean createBlacklist =
				Configuration.getBoolean("blacklist.internal") ? IpRegistry.createBlacklist() : null;

		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new MetricsReporter(), 5, 5, TimeUnit.MINUTES);

		StartupBanner.start(downloadCloudConfig, loadDatabases, setupMysql, createBlacklist);
	}

	public static void disable() {
		scheduler.shutdownNow();
		IpRegistry.save();
	}
}
