// Velocity API stand-in.
package com.velocitypowered.api.command;

import net.kyori.adventure.text.Component;

public interface CommandSource {
	void sendMessage(Component message);
	boolean hasPermission(String permission);
}
