// Velocity API stand-in.
package com.velocitypowered.api.event.connection;

import com.velocitypowered.api.event.ResultedEvent;
import com.velocitypowered.api.proxy.Player;

public class LoginEvent implements ResultedEvent {
	private final Player player;
	private ComponentResult result = ComponentResult.allowed();
	public LoginEvent(Player player) { this.player = player; }
	public Player getPlayer() { return player; }
	public ComponentResult getResult() { return result; }
	public void setResult(ComponentResult result) { this.result = result; }
}
