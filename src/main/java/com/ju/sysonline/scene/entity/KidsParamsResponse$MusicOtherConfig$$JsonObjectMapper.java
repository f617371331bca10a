/*
 * Converts a MusicOtherConfig object to and from JSON via the Jackson streaming API, with one
 * string field stored under the key "closeScreenText".
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.scene.entity.KidsParamsResponse.MusicOtherConfig;

import java.io.IOException;

public final class KidsParamsResponse$MusicOtherConfig$$JsonObjectMapper extends JsonMapper<MusicOtherConfig> {
    public MusicOtherConfig parse(JsonParser jsonParser) throws IOException {
        MusicOtherConfig instance = new MusicOtherConfig();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null for a JSON null, string, number or array in place of an object, skipping an
        // array's contents first.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the key to its value; parseField reads the value at this position.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(MusicOtherConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("closeScreenText".equals(fieldName)) {
            // getValueAsString gives the text of any scalar, so true is kept as "true", and gives
            // null for a JSON null, object or array.
            instance.closeScreenText = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(MusicOtherConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.closeScreenText != null) {
            jsonGenerator.writeStringField("closeScreenText", object.closeScreenText);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
