/*
 * Adapts a success consumer and an optional failure action to the result-or-error callback of
 * whenComplete. With no failure action, errors are ignored.
 */
package com.fenritix.botsentry.data.cloud;

import java.util.function.*;

public record CloudCallback<T>(Consumer<T> success, Runnable failed) implements BiConsumer<T, Throwable> {

	public static <T> CloudCallback<T> of(Consumer<T> success) { return new CloudCallback<>(success, null); }

	public static <T> CloudCallback<T> of(Consumer<T> success, Runnable failed) {
		return new CloudCallback<>(success, failed);
	}

	@Override
	public void accept(T result, Throwable error) {
		// A null result with no error still goes to success.
		if (error == null) {
			success.accept(result);
		} else if (failed != null) {
			failed.run();
		}
	}
}
