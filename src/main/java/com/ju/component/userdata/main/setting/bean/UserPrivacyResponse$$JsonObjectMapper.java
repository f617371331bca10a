/*
 * Converts UserPrivacyResponse to and from JSON: two int codes, an error description and a list of
 * integers named info. parse loops over the object's fields and hands each one to parseField.
 * serialize always writes both codes, writes errorDesc and info only when they are non-null, and
 * leaves the braces to its caller when writeStartAndEnd is false.
 */
package com.ju.component.userdata.main.setting.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserPrivacyResponse$$JsonObjectMapper extends JsonMapper<UserPrivacyResponse> {
    public UserPrivacyResponse parse(JsonParser jsonParser) throws IOException {
        UserPrivacyResponse instance = new UserPrivacyResponse();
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
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(UserPrivacyResponse userPrivacyResponse, String fieldName, JsonParser jsonParser) throws IOException {
        ArrayList arrayList;
        if ("errorCode".equals(fieldName)) {
            // A value Jackson cannot convert becomes 0, and an absent field leaves the int at its
            // default of 0, so both cases look like code 0.
            userPrivacyResponse.errorCode = jsonParser.getValueAsInt();
        } else if ("errorDesc".equals(fieldName)) {
            userPrivacyResponse.errorDesc = jsonParser.getValueAsString(null);
        } else if ("info".equals(fieldName)) {
            // Any non-array value, including JSON null, sets info to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // JSON nulls inside the array are kept as null entries, so the list length
                    // matches the array; for example, [1,null,2] gives three elements.
                    arrayList.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
                }
            } else {
                arrayList = null;
            }
            userPrivacyResponse.info = arrayList;
        } else if ("resultCode".equals(fieldName)) {
            userPrivacyResponse.resultCode = jsonParser.getValueAsInt();
        }
    }

    public void serialize(UserPrivacyResponse userPrivacyResponse, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Written unconditionally because a primitive int has no null state.
        jsonGenerator.writeNumberField("errorCode", userPrivacyResponse.errorCode);
        if (userPrivacyResponse.errorDesc != null) {
            jsonGenerator.writeStringField("errorDesc", userPrivacyResponse.errorDesc);
        }
        List<Integer> list = userPrivacyResponse.info;
        if (list != null) {
            jsonGenerator.writeFieldName("info");
            jsonGenerator.writeStartArray();
            for (Integer intValue : list) {
                // Null entries are dropped on output, so the [1,null,2] example is written back as
                // [1,2].
                if (intValue != null) {
                    jsonGenerator.writeNumber(intValue.intValue());
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("resultCode", userPrivacyResponse.resultCode);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
