// Sponge API 7 stand-in.
package org.spongepowered.api.text.action;

import org.spongepowered.api.text.Text;

public final class TextActions {
	public static TextAction showText(Text text) { return new TextAction(text); }
	public static TextAction runCommand(String command) { return new TextAction(command); }
	/**
	 * Takes a String here; Sponge takes a URL.
	 */
	public static TextAction openUrl(String url) { return new TextAction(url); }

	public record TextAction(Object getResult) {
	}
}
