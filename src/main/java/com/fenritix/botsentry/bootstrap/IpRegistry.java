/*
 * Keeps the in-memory IP state that checks and commands share: counters, whitelist and blacklist
 * sets, the reconnect queue, verified IPs, and the names seen per IP. load refreshes the
 * config-backed sets and reads whitelist.txt and blacklist.txt from the data folder. save writes
 * those two files back, one IP per line. All the sets are concurrent, and callers change them
 * directly through the getters.
 */
package com.fenritix.botsentry.bootstrap;

import com.fenritix.botsentry.bootstrap.platform.PluginContext;
import com.fenritix.botsentry.data.config.Configuration;
import java.io.IOException;
import java.nio.file.*;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class IpRegistry {

	public static final AtomicInteger connectionCount = new AtomicInteger(), pingCount = new AtomicInteger(),
			loginCount = new AtomicInteger(), checkedIps = new AtomicInteger(), proxyIps = new AtomicInteger(),
			badPacketsPrevented = new AtomicInteger(), blockedCount = new AtomicInteger();

	/**
	 * Only whitelistedIps and blacklistedIps are written by save. Queued and verified IPs live
	 * only in memory, and databaseWhitelistedIps is filled by IntegrationManager.
	 */
	private static final Set<String> whitelistedIps = ConcurrentHashMap.newKeySet(),
			blacklistedIps = ConcurrentHashMap.newKeySet(), forcedWhitelistedIps = ConcurrentHashMap.newKeySet(),
			whitelistedUsernames = ConcurrentHashMap.newKeySet(), databaseWhitelistedIps = ConcurrentHashMap.newKeySet(),
			queuedIps = ConcurrentHashMap.newKeySet(), verifiedIps = ConcurrentHashMap.newKeySet();
	private static final ConcurrentHashMap<String, Set<String>> accounts = new ConcurrentHashMap<>();

	/**
	 * Returns false if either file read fails. By then the forced and username sets are already
	 * replaced.
	 */
	public static boolean load() {
		forcedWhitelistedIps.clear();
		forcedWhitelistedIps.addAll(Configuration.getList("whitelist.forced"));
		whitelistedUsernames.clear();
		whitelistedUsernames.addAll(Configuration.getList("whitelist.usernames"));
		try {
			// The whitelist is read before the blacklist, so a blacklist read failure still leaves
			// the new whitelist loaded.
			read("whitelist.txt", whitelistedIps);
			read("blacklist.txt", blacklistedIps);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static void save() {
		try {
			Files.write(file("whitelist.txt"), whitelistedIps);
			Files.write(file("blacklist.txt"), blacklistedIps);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean createBlacklist() {
		try {
			// True when the file already exists or was just created. createFile returns a path
			// rather than null, so this test only passes success through.
			return Files.exists(file("blacklist.txt")) || Files.createFile(file("blacklist.txt")) != null;
		} catch (IOException e) {
			return false;
		}
	}

	private static Path file(String name) {
		return PluginContext.getInstance().getDataFolder().toPath().resolve(name);
	}

	/**
	 * Clears the target first, so a missing file leaves the set empty. Blank lines are skipped;
	 * other lines are added as they are, untrimmed.
	 */
	private static void read(String name, Set<String> target) throws IOException {
		target.clear();
		if (Files.exists(file(name))) {
			Files.readAllLines(file(name)).stream().filter(ip -> !ip.isBlank()).forEach(target::add);
		}
	}

	public static void track(String ip, String name) {
		// Each IP maps to a concurrent set of every name seen from it. Checks calls this before
		// any test, so denied names are included too.
		accounts.computeIfAbsent(ip, key -> ConcurrentHashMap.newKeySet()).add(name);
	}

	/**
	 * An IP that was never tracked gives an empty immutable set.
	 */
	public static Set<String> getAccounts(String ip) { return accounts.getOrDefault(ip, Set.of()); }
	public static Set<String> getWhitelistedIps() { return whitelistedIps; }
	public static Set<String> getBlacklistedIps() { return blacklistedIps; }
	public static Set<String> getForcedWhitelistedIps() { return forcedWhitelistedIps; }
	public static Set<String> getWhitelistedUsernames() { return whitelistedUsernames; }
	public static Set<String> getDatabaseWhitelistedIps() { return databaseWhitelistedIps; }
	public static Set<String> getQueuedIps() { return queuedIps; }
	public static Set<String> getVerifiedIps() { return verifiedIps; }
	/**
	 * Counts the distinct IPs ever tracked, not the names.
	 */
	public static int getTrackedCount() { return accounts.size(); }
	public static int getVerifiedCount() { return verifiedIps.size(); }
	public static int getBlockedCount() { return blockedCount.get(); }
	public static int getWhitelistedCount() { return whitelistedIps.size(); }
	public static int getBlacklistedCount() { return blacklistedIps.size(); }
}
