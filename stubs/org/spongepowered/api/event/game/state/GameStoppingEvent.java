// Sponge API 7 stand-in.
package org.spongepowered.api.event.game.state;

public class GameStoppingEvent {
}
