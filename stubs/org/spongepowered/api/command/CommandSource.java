// Sponge API 7 stand-in.
package org.spongepowered.api.command;

import org.spongepowered.api.text.Text;

public interface CommandSource {
	void sendMessage(Text message);
	boolean hasPermission(String permission);
}
