package com.fenritix.botsentry.velocity;

public class ApiSetup {

	public static void setup() {
	}
}
