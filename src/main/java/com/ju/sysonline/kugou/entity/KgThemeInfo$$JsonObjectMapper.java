/*
 * Converts KgThemeInfo objects to and from JSON objects with the five string keys intro, theme_id,
 * theme_img, theme_name and theme_thumbnail. parse checks for an opening object, then for each key
 * moves onto its value, lets parseField store it, and skips any nested value left unread.
 * serialize writes the same keys and omits null fields.
 */
package com.ju.sysonline.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KgThemeInfo$$JsonObjectMapper extends JsonMapper<KgThemeInfo> {
    @Override
    public KgThemeInfo parse(JsonParser jsonParser) throws IOException {
        // Returns null rather than an empty object when the input is not a JSON object. A parser
        // with no current token is first advanced once.
        KgThemeInfo object = new KgThemeInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips an unknown key's object or array value, or a known key's value that was an
            // object or array, so the loop resumes on the next key.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(KgThemeInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("intro".equals(fieldName)) {
            object.intro = jsonParser.getValueAsString(null);
        } else if ("theme_id".equals(fieldName)) {
            object.themeId = jsonParser.getValueAsString(null);
        } else if ("theme_img".equals(fieldName)) {
            object.themeImg = jsonParser.getValueAsString(null);
        } else if ("theme_name".equals(fieldName)) {
            object.themeName = jsonParser.getValueAsString(null);
        } else if ("theme_thumbnail".equals(fieldName)) {
            object.themeThumbnail = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(KgThemeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.intro != null) {
            jsonGenerator.writeStringField("intro", object.intro);
        }
        if (object.themeId != null) {
            jsonGenerator.writeStringField("theme_id", object.themeId);
        }
        if (object.themeImg != null) {
            jsonGenerator.writeStringField("theme_img", object.themeImg);
        }
        if (object.themeName != null) {
            jsonGenerator.writeStringField("theme_name", object.themeName);
        }
        if (object.themeThumbnail != null) {
            jsonGenerator.writeStringField("theme_thumbnail", object.themeThumbnail);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
