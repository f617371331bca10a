/*
 * Converts a MusicReceiveVipText object to and from JSON via the Jackson streaming API, mapping
 * two string fields, kVipText and musicVipText, to keys of the same names.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.scene.entity.KidsParamsResponse.MusicReceiveVipText;

import java.io.IOException;

public final class KidsParamsResponse$MusicReceiveVipText$$JsonObjectMapper extends JsonMapper<MusicReceiveVipText> {
    public MusicReceiveVipText parse(JsonParser jsonParser) throws IOException {
        MusicReceiveVipText instance = new MusicReceiveVipText();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Only an object is mapped; other input, e.g. a JSON null, returns null after skipping any
        // array contents.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Discards the nested content of a value parseField did not read, such as an unknown
            // key holding an object, so the next token is a key or the closing brace.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(MusicReceiveVipText instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("kVipText".equals(fieldName)) {
            instance.kVipText = jsonParser.getValueAsString(null);
        } else if ("musicVipText".equals(fieldName)) {
            instance.musicVipText = jsonParser.getValueAsString(null);
        }
    }

    /**
     * Fields are written in a fixed order, kVipText then musicVipText, each only when non-null;
     * writeStartAndEnd false leaves the braces to the caller.
     */
    public void serialize(MusicReceiveVipText object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.kVipText != null) {
            jsonGenerator.writeStringField("kVipText", object.kVipText);
        }
        if (object.musicVipText != null) {
            jsonGenerator.writeStringField("musicVipText", object.musicVipText);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
