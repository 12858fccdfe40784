package com.fenritix.botsentry.data.cloud;

import java.util.function.*;

public class CloudCallback<T> implements BiConsumer<T, Throwable> {

	private final Consumer<T> success;
	private final Runnable failed;

	private CloudCallback(Consumer<T> success, Runnable failed) {
		this.success = success;
		this.failed = failed;
	}

	public static <T> CloudCallback<T> of(Consumer<T> success) { return new CloudCallback<>(success, null); }

	public static <T> CloudCallback<T> of(Consumer<T> success, Runnable failed) {
		return new CloudCallback<>(success, failed);
	}

	@Override
	public void accept(T result, Throwable error) {
		if (error == null) {
			success.accept(result);
		} else if (failed != null) {
			failed.run();
		}
	}
}
