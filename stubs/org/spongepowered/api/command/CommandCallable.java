// Sponge API 7 stand-in.
package org.spongepowered.api.command;

import java.util.List;

public interface CommandCallable {
	CommandResult process(CommandSource source, String arguments);
	List<String> getSuggestions(CommandSource source, String arguments);
}
