// Sponge API 7 stand-in.
package org.spongepowered.api.config;

@com.google.inject.BindingAnnotation
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface ConfigDir { boolean sharedRoot() default false; }
