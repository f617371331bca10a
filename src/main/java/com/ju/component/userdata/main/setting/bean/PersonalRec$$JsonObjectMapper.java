/*
 * Converts PersonalRec to and from a flat JSON object with two string fields, action_time and
 * status. parse checks for an opening brace, then advances to each field's value and calls
 * parseField. serialize writes each field only when it is non-null, and wraps them in braces only
 * when asked to.
 */
package com.ju.component.userdata.main.setting.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PersonalRec$$JsonObjectMapper extends JsonMapper<PersonalRec> {
    public PersonalRec parse(JsonParser jsonParser) throws IOException {
        PersonalRec instance = new PersonalRec();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A non-object value yields null instead of a PersonalRec.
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

    public void parseField(PersonalRec personalRec, String fieldName, JsonParser jsonParser) throws IOException {
        if ("action_time".equals(fieldName)) {
            personalRec.action_time = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            // Unknown field names are ignored, and the skipChildren call in parse then steps over
            // any nested value they carry.
            personalRec.status = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(PersonalRec personalRec, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (personalRec.action_time != null) {
            jsonGenerator.writeStringField("action_time", personalRec.action_time);
        }
        if (personalRec.status != null) {
            jsonGenerator.writeStringField("status", personalRec.status);
        }
        // When writeStartAndEnd is false, the caller owns the enclosing object, so only the fields
        // are written.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
