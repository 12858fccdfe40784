// Sponge API 7 stand-in.
package org.spongepowered.api;

public interface Platform { MinecraftVersion getMinecraftVersion(); }
