/*
 * Converts a MusicLoginConfig object to and from JSON via the Jackson streaming API, reading and
 * writing its single string field under the key "wxTipsPic".
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.scene.entity.KidsParamsResponse.MusicLoginConfig;

import java.io.IOException;

public final class KidsParamsResponse$MusicLoginConfig$$JsonObjectMapper extends JsonMapper<MusicLoginConfig> {
    public MusicLoginConfig parse(JsonParser jsonParser) throws IOException {
        MusicLoginConfig instance = new MusicLoginConfig();
        // Advances only a fresh parser; a nested call arrives already on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Every key other than wxTipsPic is read past and dropped, and skipChildren discards any
        // nested value it had.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(MusicLoginConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("wxTipsPic".equals(fieldName)) {
            instance.wxTipsPic = jsonParser.getValueAsString(null);
        }
    }

    /**
     * With writeStartAndEnd false only the field itself is written, into an object the caller has
     * already opened.
     */
    public void serialize(MusicLoginConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null wxTipsPic writes no key, so with the braces on the output is an empty object, not
        // a JSON null.
        if (object.wxTipsPic != null) {
            jsonGenerator.writeStringField("wxTipsPic", object.wxTipsPic);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
