// Velocity API stand-in.
package com.velocitypowered.api.plugin;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Plugin {
	String id();
	String name();
	String version();
	String[] authors();
}
