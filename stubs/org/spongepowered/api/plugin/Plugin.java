// Sponge API 7 stand-in.
package org.spongepowered.api.plugin;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Plugin {
	String id();
	String name();
	String version();
	String[] authors();
}
