/*
 * Converts a MusicDefaultPicConfig object to and from a JSON object with two string keys via the
 * Jackson streaming API: parse loops over the keys and hands each to parseField, and serialize
 * writes the non-null fields back under the same names.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.scene.entity.KidsParamsResponse.MusicDefaultPicConfig;

import java.io.IOException;

public final class KidsParamsResponse$MusicDefaultPicConfig$$JsonObjectMapper extends JsonMapper<MusicDefaultPicConfig> {
    public MusicDefaultPicConfig parse(JsonParser jsonParser) throws IOException {
        MusicDefaultPicConfig instance = new MusicDefaultPicConfig();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, such as a JSON null or an array, gives null; skipChildren moves past
        // an array so the caller stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the contents of any object or array value left unread, so the next nextToken
            // lands on the following key or the closing brace.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(MusicDefaultPicConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("kugouMenuDefaultFavorite".equals(fieldName)) {
            // A number or boolean is stored as its text, e.g. 1 becomes "1"; a JSON null leaves
            // the field null.
            instance.kugouMenuDefaultFavorite = jsonParser.getValueAsString(null);
        } else if ("kugouMenuMyFavorite".equals(fieldName)) {
            instance.kugouMenuMyFavorite = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(MusicDefaultPicConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.kugouMenuDefaultFavorite != null) {
            jsonGenerator.writeStringField("kugouMenuDefaultFavorite", object.kugouMenuDefaultFavorite);
        }
        if (object.kugouMenuMyFavorite != null) {
            jsonGenerator.writeStringField("kugouMenuMyFavorite", object.kugouMenuMyFavorite);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
