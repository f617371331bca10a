/*
 * Converts a MusicSetupConfig object to and from a JSON object of nine string keys via the Jackson
 * streaming API. parse moves onto the object and loops over its keys: parseField copies each
 * recognised value into its field, and skipChildren drops any nested content it leaves. serialize
 * writes the non-null fields back in a fixed order. Eight keys match their field names, while
 * "3dvoiceText" is paired with the field voiceText in both directions.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.scene.entity.KidsParamsResponse.MusicSetupConfig;

import java.io.IOException;

public final class KidsParamsResponse$MusicSetupConfig$$JsonObjectMapper extends JsonMapper<MusicSetupConfig> {
    public MusicSetupConfig parse(JsonParser jsonParser) throws IOException {
        MusicSetupConfig instance = new MusicSetupConfig();
        // Advancing only when there is no current token lets the same method start a fresh parse
        // or continue inside an outer object.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object, such as a JSON null or an array, returns null rather than an
        // empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(MusicSetupConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bkplayText".equals(fieldName)) {
            instance.bkplayText = jsonParser.getValueAsString(null);
        } else if ("hiResText".equals(fieldName)) {
            instance.hiResText = jsonParser.getValueAsString(null);
        } else if ("highText".equals(fieldName)) {
            instance.highText = jsonParser.getValueAsString(null);
        } else if ("losslessText".equals(fieldName)) {
            instance.losslessText = jsonParser.getValueAsString(null);
        } else if ("mvPlayText".equals(fieldName)) {
            instance.mvPlayText = jsonParser.getValueAsString(null);
        } else if ("normText".equals(fieldName)) {
            instance.normText = jsonParser.getValueAsString(null);
        } else if ("purevoiceText".equals(fieldName)) {
            instance.purevoiceText = jsonParser.getValueAsString(null);
        } else if ("superbassText".equals(fieldName)) {
            instance.superbassText = jsonParser.getValueAsString(null);
        } else if ("3dvoiceText".equals(fieldName)) {
            instance.voiceText = jsonParser.getValueAsString(null);
        }
    }

    /**
     * object must be non-null; writeStartAndEnd false writes only the fields, for a caller that
     * has opened the enclosing object.
     */
    public void serialize(MusicSetupConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null field writes no key, and parsing then leaves that field as a new instance has it.
        if (object.bkplayText != null) {
            jsonGenerator.writeStringField("bkplayText", object.bkplayText);
        }
        if (object.hiResText != null) {
            jsonGenerator.writeStringField("hiResText", object.hiResText);
        }
        if (object.highText != null) {
            jsonGenerator.writeStringField("highText", object.highText);
        }
        if (object.losslessText != null) {
            jsonGenerator.writeStringField("losslessText", object.losslessText);
        }
        if (object.mvPlayText != null) {
            jsonGenerator.writeStringField("mvPlayText", object.mvPlayText);
        }
        if (object.normText != null) {
            jsonGenerator.writeStringField("normText", object.normText);
        }
        if (object.purevoiceText != null) {
            jsonGenerator.writeStringField("purevoiceText", object.purevoiceText);
        }
        if (object.superbassText != null) {
            jsonGenerator.writeStringField("superbassText", object.superbassText);
        }
        if (object.voiceText != null) {
            jsonGenerator.writeStringField("3dvoiceText", object.voiceText);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
