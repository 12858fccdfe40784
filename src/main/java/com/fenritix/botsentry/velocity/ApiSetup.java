package com.fenritix.botsentry.velocity;

/**
 * The plugin API is not in this build yet: api.enabled has no effect.
 */
public class ApiSetup {

	public static void setup() {
	}
}
