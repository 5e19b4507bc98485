package com.talvetor.server.exception;

/**
 * The server answered, but reported a failure ("code" or "flag" not 0). The message is the
 * server's own text, meant to be shown to the user.
 */
public class OperationFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	public OperationFailedException(String message) {
		super(message);
	}
}
