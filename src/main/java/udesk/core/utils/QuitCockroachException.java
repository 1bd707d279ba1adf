package udesk.core.utils;

/**
 * Unchecked exception that carries only a message, visible only within its package.
 */
final class QuitCockroachException extends RuntimeException {
	public QuitCockroachException(String message) {
		super(message);
	}
}
