// Sponge API 7 stand-in.
package org.spongepowered.api.text;

import java.util.*;
import org.spongepowered.api.text.action.TextActions.TextAction;

public class Text {
	private final StringBuilder plain = new StringBuilder();
	private final List<String> clicks = new ArrayList<>();

	public static Text of(Object... objects) {
		Text text = new Text();
		for (Object object : objects) {
			if (object instanceof Text child) {
				text.plain.append(child.plain);
				text.clicks.addAll(child.clicks);
			} else if (object instanceof TextAction action) {
				text.clicks.addAll(action.getResult() instanceof String click ? List.of(" <" + click + ">") : List.of());
			} else {
				text.plain.append(object);
			}
		}
		return text;
	}

	public String toPlain() { return plain.toString(); }
	@Override
	public String toString() { return plain + String.join("", clicks); }
}
