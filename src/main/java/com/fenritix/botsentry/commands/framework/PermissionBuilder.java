/*
 * Builds a sender predicate from two permission names: AND needs both, and any other operator,
 * null included, needs either.
 */
package com.fenritix.botsentry.commands.framework;

import com.fenritix.botsentry.bootstrap.platform.Sender;
import java.util.function.Predicate;

public record PermissionBuilder(String first, LogicOperator operator, String second) {

	public Predicate<Sender> build() {
		return operator == LogicOperator.AND ? sender -> sender.hasPermission(first) && sender.hasPermission(second)
				: sender -> sender.hasPermission(first) || sender.hasPermission(second);
	}
}
