/*
 * Reads and writes VodeDetailActivityInfoParam JSON with LoganSquare by handing every field to the
 * MediaActivityInfoParam mapper, since this subtype adds no JSON fields. parse steps through the
 * object's tokens and passes each field name to parseField, and serialize wraps the parent's
 * output in braces when asked.
 */
package com.ju.vod.main.detail.vod.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommonservice.entity.MediaActivityInfoParam;

import java.io.IOException;

public final class VodeDetailActivityInfoParam$$JsonObjectMapper extends JsonMapper<VodeDetailActivityInfoParam> {
    /**
     * Looked up once when the class loads, then shared by all parsing and serializing.
     */
    private static final JsonMapper<MediaActivityInfoParam> parentObjectMapper = LoganSquare.mapperFor(MediaActivityInfoParam.class);

    @Override
    public VodeDetailActivityInfoParam parse(JsonParser jsonParser) throws IOException {
        VodeDetailActivityInfoParam instance = new VodeDetailActivityInfoParam();
        // A fresh parser has no current token yet, so it is advanced onto the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as a JSON null or an array, is skipped and yields null
        // rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array the parent left unread, so the next nextToken lands
            // on the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(VodeDetailActivityInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

    @Override
    public void serialize(VodeDetailActivityInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // False stops the parent from writing its own braces, which would nest a second object
        // inside this one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
