// Sponge API 7 stand-in.
package org.spongepowered.api.text.serializer;

import org.spongepowered.api.text.Text;

public final class TextSerializers {
	public static final FormattingCodeTextSerializer FORMATTING_CODE = new FormattingCodeTextSerializer();

	public static class FormattingCodeTextSerializer {
		/**
		 * Strips the codes instead of applying styling.
		 */
		public Text deserialize(String input) { return Text.of(input.replaceAll("&[0-9a-fk-or]", "")); }
	}
}
