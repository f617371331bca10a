/*
 * Maps a VTag, an icon and text pair, to and from JSON; parse reads each key of one object through
 * parseField and ignores other keys, while serialize writes only the non-null strings.
 */
package com.ju.middleware.ui.adapt.social.entity.nearby;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VTag$$JsonObjectMapper extends JsonMapper<VTag> {
    @Override
    public VTag parse(JsonParser jsonParser) throws IOException {
        VTag instance = new VTag();

        JsonToken nowToken = jsonParser.getCurrentToken();
        if (nowToken == null) {
            nowToken = jsonParser.nextToken();
        }
        // For a null array entry the current token is VALUE_NULL, so the list in CustomerInfo
        // receives null here.
        if (nowToken != JsonToken.START_OBJECT) {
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

    @Override
    public void parseField(VTag instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("icon".equals(fieldName)) {
            // Jackson returns the default null for JSON null and the text of a number or boolean
            // otherwise.
            instance.icon = jsonParser.getValueAsString(null);
        } else if ("text".equals(fieldName)) {
            instance.text = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(VTag object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // False leaves the braces to the caller; the CustomerInfo mapper passes true for each list
        // element.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.icon != null) {
            jsonGenerator.writeStringField("icon", object.icon);
        }
        if (object.text != null) {
            jsonGenerator.writeStringField("text", object.text);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
