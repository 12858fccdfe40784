package com.fenritix.botsentry.commands.framework;

import com.fenritix.botsentry.bootstrap.platform.Sender;
import java.util.function.Predicate;

public class PermissionBuilder {

	private final String first;
	private final LogicOperator operator;
	private final String second;

	public PermissionBuilder(String first, LogicOperator operator, String second) {
		this.first = first;
		this.operator = operator;
		this.second = second;
	}

	public Predicate<Sender> build() {
		Predicate<Sender> firstPermission = sender -> sender.hasPermission(first);
		Predicate<Sender> secondPermission = sender -> sender.hasPermission(second);
		return operator == LogicOperator.AND ? firstPermission.and(secondPermission)
				: firstPermission.or(secondPermission);
	}
}
