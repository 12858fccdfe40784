/*
 * Holds the name patterns from filters.names, compiled case-insensitive on reload. matches needs a
 * whole-name match against any pattern, and it is always false before reload.
 */
package com.fenritix.botsentry.bootstrap;

import com.fenritix.botsentry.data.config.Configuration;
import java.util.List;
import java.util.regex.Pattern;

public class Filters {

	private static List<Pattern> patterns = List.of();

	public static void reload() {
		patterns = Configuration.getList("filters.names").stream()
				.map(pattern -> Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)).toList();
	}

	public static boolean matches(String name) {
		return patterns.stream().anyMatch(pattern -> pattern.matcher(name).matches());
	}
}
