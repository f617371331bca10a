/*
 * LoganSquare JSON mapping for SpInfoLiveStream. The type carries no fields, so parse consumes one
 * object and returns an empty instance, and serialize writes only braces.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SpInfoLiveStream$$JsonObjectMapper extends JsonMapper<SpInfoLiveStream> {
    @Override
    public SpInfoLiveStream parse(JsonParser jsonParser) throws IOException {
        SpInfoLiveStream instance = new SpInfoLiveStream();
        // The parser advances only when it has no current token yet. A parser handed over by
        // SystemParamsInfo's mapper already sits on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or other non-object value gives null instead of an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Names are read and their values skipped, so unknown members of any shape are accepted
        // without error.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void serialize(SpInfoLiveStream object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }

    @Override
    public void parseField(SpInfoLiveStream object, String fieldName, JsonParser jsonParser) throws IOException {
    }
}
