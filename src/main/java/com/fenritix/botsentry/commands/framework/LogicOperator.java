/*
 * How PermissionBuilder joins its two permission checks: both, or either.
 */
package com.fenritix.botsentry.commands.framework;

public enum LogicOperator {
	AND, OR
}
