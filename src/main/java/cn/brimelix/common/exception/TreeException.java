/*
 * Unchecked exception that carries a message about an invalid tree state.
 */
package cn.brimelix.common.exception;

/**
 * 树状态异常
 * 
 */
public class TreeException extends RuntimeException {

    public TreeException(String message) {
        super(message);
    }
}
