/*
 * Converts ParseResponse to and from JSON with Jackson streaming. parse walks one object field by
 * field and hands each value to parseField, which fills errorCode, errorDesc or resultCode and
 * ignores any other name. serialize writes those same three keys back.
 */
package com.ju.vod.main.detail.vod.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ParseResponse$$JsonObjectMapper extends JsonMapper<ParseResponse> {

    @Override
    public ParseResponse parse(JsonParser jsonParser) throws IOException {
        ParseResponse instance = new ParseResponse();
        // A fresh parser has no current token yet, so advance once to reach the first token.
        if (jsonParser.getCurrentToken() == null) {
          jsonParser.nextToken();
        }
        // Anything other than an object, such as an array or a bare null, is skipped whole and
        // yields null instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
          jsonParser.skipChildren();
          return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If the value was an object or array, such as an unknown field with nested content,
            // this skips to its matching end so the next loop step lands on a field name; for
            // scalars it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ParseResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("errorCode".equals(fieldName)) {
            // A JSON null sets the field to null, replacing the empty-string default, and
            // serialize will then omit the key.
            instance.errorCode = jsonParser.getValueAsString(null);
        } else if ("errorDesc".equals(fieldName)) {
            instance.errorDesc = jsonParser.getValueAsString(null);
        } else if ("resultCode".equals(fieldName)) {
            // A missing key leaves resultCode at 0, and a value that cannot be read as an int also
            // gives 0.
            instance.resultCode = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(ParseResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.errorCode != null) {
            jsonGenerator.writeStringField("errorCode", object.errorCode);
        }
        if (object.errorDesc != null) {
            jsonGenerator.writeStringField("errorDesc", object.errorDesc);
        }
        // resultCode is always written, even when 0, while the two strings are dropped only when
        // null.
        jsonGenerator.writeNumberField("resultCode", object.resultCode);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
