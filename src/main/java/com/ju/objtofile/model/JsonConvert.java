/*
 * Writes objects as UTF-8 JSON text through JsonUtil and parses such text back. A null or
 * non-Serializable object yields null bytes, and null or empty input reads as a null object.
 */
package com.ju.objtofile.model;

import com.ju.lib.utils.jsonxml.JsonUtil;

import java.io.IOException;
import java.io.Serializable;

public class JsonConvert implements IConvertBetweenObjectAndByte {

    @Override
    public byte[] convertToByte(Object obj) throws IOException {
        byte[] bytes = null;
        if (obj == null) {
            return null;
        }
        if (!(obj instanceof Serializable)) {
            return null;
        }
        // When serialize returns null, bytes stays null and so does the method's result.
        if (JsonUtil.serialize(obj) != null) {
            bytes = JsonUtil.serialize(obj).getBytes("UTF-8");
        }
        return bytes;
    }

    @Override
    public <T> T convertToObject(byte[] bytes, Class<T> cls) throws IOException {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return JsonUtil.parse(new String(bytes, "UTF-8"), cls);
    }
}
