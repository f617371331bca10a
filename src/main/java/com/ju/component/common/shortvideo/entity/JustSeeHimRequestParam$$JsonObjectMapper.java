/*
 * LoganSquare JsonMapper that turns a JSON object with string fields mediaId and videoId into a
 * JustSeeHimRequestParam and back. parse walks the object's fields and hands each value to
 * parseField, which fills the matching field and ignores any other name. serialize writes only the
 * fields that are non-null.
 */
package com.ju.component.common.shortvideo.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JustSeeHimRequestParam$$JsonObjectMapper extends JsonMapper<JustSeeHimRequestParam> {
    public JustSeeHimRequestParam parse(JsonParser jsonParser) throws IOException {
        JustSeeHimRequestParam instance = new JustSeeHimRequestParam();
        // A parser that has not been advanced yet has no current token, so it is moved to the
        // first one before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String str = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(instance, str, jsonParser);
                // If the value was an object or array, its nested content is skipped, so the
                // loop's next token is the next field name.
                jsonParser.skipChildren();
            }
            return instance;
        }
        // Input that is not an object, such as an array, is skipped whole and parse returns null.
        jsonParser.skipChildren();
        return null;
    }

    public void parseField(JustSeeHimRequestParam objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("mediaId".equals(fieldName)) {
            // A JSON null gives null, while a number is taken as its text.
            objectInstance.mediaId = jsonParser.getValueAsString(null);
        } else if ("videoId".equals(fieldName)) {
            objectInstance.videoId = jsonParser.getValueAsString(null);
        }
    }

    /**
     * With writeStartAndEnd false, the fields go into an object the caller has already opened.
     * Null fields are left out instead of being written as null.
     */
    public void serialize(JustSeeHimRequestParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.mediaId != null) {
            jsonGenerator.writeStringField("mediaId", object.mediaId);
        }
        if (object.videoId != null) {
            jsonGenerator.writeStringField("videoId", object.videoId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
