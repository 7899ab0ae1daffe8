/*
 * Unchecked exception that carries an invalid int handle mode and formats it into the message on
 * every getMessage call.
 */
package cn.brimelix.common.exception;

public class IllegalHandleModeException extends RuntimeException {

    private final int handleMode;

    public IllegalHandleModeException(int handleMode) {
        this.handleMode = handleMode;
    }

    @Override
    public String getMessage() {
        return String.format("handle mode 非法！此handle mode为：%s", handleMode);
    }
}
