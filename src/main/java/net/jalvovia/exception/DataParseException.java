/*
 * Wraps a cause, reusing its message or a fixed default when that message is null or empty.
 */
package net.jalvovia.exception;

public class DataParseException extends Exception {
    public DataParseException(int code, Throwable throwable) {
        super(throwable.getMessage() == null || throwable.getMessage().isEmpty() ? "数据解析错误" : throwable.getMessage());
        initCause(throwable);
    }
}
