/*
 * LoganSquare JSON mapping for SpInfoChannel. The type has no fields, so parsing only steps past
 * an object's members, and serializing writes an empty object or nothing at all.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SpInfoChannel$$JsonObjectMapper extends JsonMapper<SpInfoChannel> {
    @Override
    public SpInfoChannel parse(JsonParser jsonParser) throws IOException {
        SpInfoChannel instance = new SpInfoChannel();
        // A new parser has no current token yet, so it moves once. A parser already placed on this
        // value by an enclosing mapper stays where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as null, a number or an array gives null. skipChildren steps
        // past an array's contents first.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // parseField ignores every name here. skipChildren then steps over a nested object or
        // array so that the next pass reads the following name.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void serialize(SpInfoChannel object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }

    @Override
    public void parseField(SpInfoChannel object, String fieldName, JsonParser jsonParser) throws IOException {
    }
}
