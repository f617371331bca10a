/*
 * Converts SidPollResponse to and from JSON using LoganSquare's JsonMapper on a streaming Jackson
 * parser. parse walks one object and hands each value to parseField, which copies the four known
 * keys and ignores the rest. serialize always writes both ints but leaves out null strings. A key
 * missing from the JSON keeps the default from new SidPollResponse(), so an absent resultCode
 * stays 1 and isSuccess reports false.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SidPollResponse$$JsonObjectMapper extends JsonMapper<SidPollResponse> {
    @Override
    public SidPollResponse parse(JsonParser jsonParser) throws IOException {
        SidPollResponse object = new SidPollResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as JSON null or an array, yields null; skipChildren
        // first passes over an array's contents.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips to the closing token of an object or array that parseField did not read, such
            // as an unknown key's value, so the next nextToken lands on a field name.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(SidPollResponse object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("errorCode".equals(fieldName)) {
            // getValueAsInt turns a numeric string into its number, true into 1, and null or an
            // unreadable value into 0.
            object.errorCode = jsonParser.getValueAsInt();
        } else if ("errorMsg".equals(fieldName)) {
            object.errorMsg = jsonParser.getValueAsString(null);
        } else if ("orderId".equals(fieldName)) {
            object.orderId = jsonParser.getValueAsString(null);
        } else if ("resultCode".equals(fieldName)) {
            object.resultCode = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(SidPollResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("errorCode", object.errorCode);
        if (object.errorMsg != null) {
            jsonGenerator.writeStringField("errorMsg", object.errorMsg);
        }
        if (object.orderId != null) {
            jsonGenerator.writeStringField("orderId", object.orderId);
        }
        jsonGenerator.writeNumberField("resultCode", object.resultCode);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
