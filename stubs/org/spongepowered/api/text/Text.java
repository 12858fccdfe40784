// Sponge API 7 stand-in.
package org.spongepowered.api.text;

import org.spongepowered.api.text.action.TextActions.TextAction;

public class Text {
	private final StringBuilder plain = new StringBuilder(), clicks = new StringBuilder();

	public static Text of(Object... objects) {
		Text text = new Text();
		for (Object object : objects) {
			if (object instanceof Text child) {
				text.plain.append(child.plain);
				text.clicks.append(child.clicks);
			} else if (object instanceof TextAction action) {
				// Hover text is dropped here; only String click values are printed.
				text.clicks.append(action.getResult() instanceof String click ? " <" + click + ">" : "");
			} else {
				text.plain.append(object);
			}
		}
		return text;
	}

	@Override
	public String toString() { return plain + "" + clicks; }
}
