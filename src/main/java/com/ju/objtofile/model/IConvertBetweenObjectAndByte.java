/*
 * Two-way serializer: object to bytes, and bytes back into a given class.
 */
package com.ju.objtofile.model;

import java.io.IOException;

public interface IConvertBetweenObjectAndByte {
    public byte[] convertToByte(Object obj) throws IOException;

    public <T> T convertToObject(byte[] bytes, Class<T> cls) throws IOException;
}
