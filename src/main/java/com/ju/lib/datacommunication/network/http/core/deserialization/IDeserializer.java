package com.ju.lib.datacommunication.network.http.core.deserialization;

/**
 * Turns the text of an answer into an object.
 */
public interface IDeserializer {
    <T> T transform(String raw, Class<T> tClass) throws DeserializeException;
}
