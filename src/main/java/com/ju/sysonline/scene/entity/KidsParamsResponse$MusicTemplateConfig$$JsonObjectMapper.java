/*
 * Converts a MusicTemplateConfig object to and from JSON via the Jackson streaming API, with two
 * string fields under the keys "template155" and "template156".
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.scene.entity.KidsParamsResponse.MusicTemplateConfig;

import java.io.IOException;

public final class KidsParamsResponse$MusicTemplateConfig$$JsonObjectMapper extends JsonMapper<MusicTemplateConfig> {
    public MusicTemplateConfig parse(JsonParser jsonParser) throws IOException {
        MusicTemplateConfig instance = new MusicTemplateConfig();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or any other non-object value returns null; skipChildren first passes over
        // an array so the caller's next token follows it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            // parseField reads the value the parser now sits on; keys other than the two handled
            // are ignored, and skipChildren then drops any object or array they held.
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(MusicTemplateConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("template155".equals(fieldName)) {
            // Numbers and booleans are kept as their text, e.g. 3 is stored as "3"; a JSON null
            // stores null.
            instance.template155 = jsonParser.getValueAsString(null);
        } else if ("template156".equals(fieldName)) {
            instance.template156 = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(MusicTemplateConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.template155 != null) {
            jsonGenerator.writeStringField("template155", object.template155);
        }
        if (object.template156 != null) {
            jsonGenerator.writeStringField("template156", object.template156);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
