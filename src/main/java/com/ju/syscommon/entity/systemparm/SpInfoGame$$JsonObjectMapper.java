/*
 * LoganSquare JSON mapping for SpInfoGame. It has no fields, so parsing only walks an object to
 * its end, and serializing writes an empty object or nothing.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SpInfoGame$$JsonObjectMapper extends JsonMapper<SpInfoGame> {
    @Override
    public SpInfoGame parse(JsonParser jsonParser) throws IOException {
        SpInfoGame instance = new SpInfoGame();
        // The parser moves once only when it has no current token, so it is already on the value
        // when a parent mapper calls this.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object gives null, and the caller's field stays unset.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each member's value is read and ignored, and skipChildren jumps past nested objects or
        // arrays so that the loop stops at this object's END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void serialize(SpInfoGame object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }

    @Override
    public void parseField(SpInfoGame object, String fieldName, JsonParser jsonParser) throws IOException {
    }
}
