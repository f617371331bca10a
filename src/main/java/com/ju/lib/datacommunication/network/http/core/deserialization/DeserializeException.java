package com.ju.lib.datacommunication.network.http.core.deserialization;

/**
 * A body that could not be turned into the wanted class.
 */
public class DeserializeException extends Exception {
    public DeserializeException(String message) {
        super(message);
    }

    public DeserializeException(String message, Throwable cause) {
        super(message, cause);
    }

    public DeserializeException(Throwable cause) {
        super(cause);
    }
}
