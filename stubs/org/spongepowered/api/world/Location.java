// Sponge API 7 stand-in.
package org.spongepowered.api.world;

public class Location<E> {
}
