/*
 * A checked exception that carries an integer error code next to its message. The nested Code
 * class holds the codes; PARAMETER_INVALID is what the backoff constructors throw when a base
 * exceeds its cap.
 */
package com.ju.objtofile.algorithm.backoff;

public class BackoffException extends Exception {

    /**
     * 错误码
     */
    private int code;

    /**
     * BackoffException
     *
     * @param code 错误码
     */
    public BackoffException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * getCode
     *
     * @return 错误码
     */
    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "BackoffException{" + "code=" + code + ", message=" + getLocalizedMessage() + "} ";
    }

    public static final class Code {

        /**
         * 参数不合规
         */
        public static final int PARAMETER_INVALID = 0;
    }
}
