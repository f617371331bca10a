/*
 * Converts a MusicRankShowConfig object to and from JSON via the Jackson streaming API, holding
 * one string field under the key "showSingerSwitch".
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.scene.entity.KidsParamsResponse.MusicRankShowConfig;

import java.io.IOException;

public final class KidsParamsResponse$MusicRankShowConfig$$JsonObjectMapper extends JsonMapper<MusicRankShowConfig> {
    public MusicRankShowConfig parse(JsonParser jsonParser) throws IOException {
        MusicRankShowConfig instance = new MusicRankShowConfig();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // The loop ends at the object's closing brace; each pass handles one key and its value,
        // and a repeated key leaves the last value in place.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(MusicRankShowConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("showSingerSwitch".equals(fieldName)) {
            // The value is kept as text whatever its JSON type: true becomes "true" and 1 becomes
            // "1", so readers of the field see strings, not booleans or numbers.
            instance.showSingerSwitch = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(MusicRankShowConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null field omits the key, so after a round trip through parse the field is as a new
        // instance has it.
        if (object.showSingerSwitch != null) {
            jsonGenerator.writeStringField("showSingerSwitch", object.showSingerSwitch);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
