package com.ju.syscommon.utils;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.lib.utils.jsonxml.JsonUtil;

import java.io.IOException;
import java.io.Serializable;

/**
 * LoganSquare converter for Serializable fields. serialize writes the value as one string field
 * whose text is JsonUtil.serialize's output, so the JSON holds a quoted string rather than a
 * nested object.
 */
public class PassbackConverter implements TypeConverter<Serializable> {
    @Override
    public Serializable parse(JsonParser jsonParser) throws IOException {
        return null;
    }

    @Override
    public void serialize(Serializable passback, String fieldName,
                          boolean writeFieldNameForObject, JsonGenerator jsonGenerator)
            throws IOException {
        // The field name is written in every case, whatever writeFieldNameForObject says.
        jsonGenerator.writeStringField(fieldName, JsonUtil.serialize(passback));
    }
}
