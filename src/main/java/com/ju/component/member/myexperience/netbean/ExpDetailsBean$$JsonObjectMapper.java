/*
 * Maps ExpDetailsBean to and from JSON with the LoganSquare JsonMapper contract. parse walks one
 * JSON object and passes each field to parseField. parseField reads nothing, so a parsed bean
 * keeps its defaults, and serialize writes either an empty object or nothing.
 */
package com.ju.component.member.myexperience.netbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ExpDetailsBean$$JsonObjectMapper extends JsonMapper<ExpDetailsBean> {
    public ExpDetailsBean$$JsonObjectMapper() {
    }

    @Override
    public ExpDetailsBean parse(JsonParser jsonParser) throws IOException {
        ExpDetailsBean instance = new ExpDetailsBean();
        // A parser that has not been advanced yet has no current token, so it steps once before
        // the START_OBJECT check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // An array or scalar value is skipped whole, and null is returned instead of a bean.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // This passes over any nested object or array value left unread, so the next nextToken
            // lands on a field name or END_OBJECT.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ExpDetailsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    }

    @Override
    public void serialize(ExpDetailsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
