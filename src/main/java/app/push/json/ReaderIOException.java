/*
 * IOException subtype that carries only a message string.
 */
package app.push.json;

import java.io.IOException;

public final class ReaderIOException extends IOException {
	private static final long serialVersionUID = 1L;

	public ReaderIOException(String msg) {
		super(msg);
	}
}
