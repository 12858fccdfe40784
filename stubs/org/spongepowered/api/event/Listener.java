// Sponge API 7 stand-in.
package org.spongepowered.api.event;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Listener {
}
