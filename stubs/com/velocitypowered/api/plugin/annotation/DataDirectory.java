// Velocity API stand-in.
package com.velocitypowered.api.plugin.annotation;

@com.google.inject.BindingAnnotation
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface DataDirectory {
}
