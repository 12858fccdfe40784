// Sponge API 7 stand-in.
package org.spongepowered.api;

public interface MinecraftVersion { String getName(); }
