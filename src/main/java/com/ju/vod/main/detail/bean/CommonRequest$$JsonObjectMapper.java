/*
 * Maps CommonRequest to and from a flat JSON object by matching each member name to a public field
 * of the same name. Names it does not know are ignored, and any structure under them is skipped by
 * the parse loop. Only sourceType has a primitive type, so it is the only field always present in
 * the output. Every other field is left out when it is null.
 */
package com.ju.vod.main.detail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CommonRequest$$JsonObjectMapper extends JsonMapper<CommonRequest> {
    @Override
    public CommonRequest parse(JsonParser jsonParser) throws IOException {
        CommonRequest object = new CommonRequest();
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
            // Skips the rest of a nested value that parseField did not read, such as an object
            // under an unknown name, so the loop stays on field names.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(CommonRequest object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("accessToken".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or for an object or array, and
            // gives the text of a number or a boolean, so "customerId":5 is stored as "5".
            object.accessToken = jsonParser.getValueAsString(null);
        } else if ("appPackageName".equals(fieldName)) {
            object.appPackageName = jsonParser.getValueAsString(null);
        } else if ("appVersion".equals(fieldName)) {
            object.appVersion = jsonParser.getValueAsString(null);
        } else if ("customerId".equals(fieldName)) {
            object.customerId = jsonParser.getValueAsString(null);
        } else if ("deviceId".equals(fieldName)) {
            object.deviceId = jsonParser.getValueAsString(null);
        } else if ("languageId".equals(fieldName)) {
            object.languageId = jsonParser.getValueAsString(null);
        } else if ("license".equals(fieldName)) {
            object.license = jsonParser.getValueAsString(null);
        } else if ("licenseId".equals(fieldName)) {
            object.licenseId = jsonParser.getValueAsString(null);
        } else if ("serialNo".equals(fieldName)) {
            object.serialNo = jsonParser.getValueAsString(null);
        } else if ("sourceType".equals(fieldName)) {
            // getValueAsInt gives 0 for a null or a value that cannot be converted, so a missing
            // or bad sourceType cannot be told apart from a real 0.
            object.sourceType = jsonParser.getValueAsInt();
        } else if ("subscriberId".equals(fieldName)) {
            object.subscriberId = jsonParser.getValueAsString(null);
        } else if ("timeStamp".equals(fieldName)) {
            // JSON null is checked first so the boxed field stays null instead of becoming 0. That
            // keeps "no timestamp" apart from a timestamp of 0 when the object is written back.
            object.timeStamp = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getValueAsLong();
        } else if ("version".equals(fieldName)) {
            object.version = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(CommonRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.accessToken != null) {
            jsonGenerator.writeStringField("accessToken", object.accessToken);
        }
        if (object.appPackageName != null) {
            jsonGenerator.writeStringField("appPackageName", object.appPackageName);
        }
        if (object.appVersion != null) {
            jsonGenerator.writeStringField("appVersion", object.appVersion);
        }
        if (object.customerId != null) {
            jsonGenerator.writeStringField("customerId", object.customerId);
        }
        if (object.deviceId != null) {
            jsonGenerator.writeStringField("deviceId", object.deviceId);
        }
        if (object.languageId != null) {
            jsonGenerator.writeStringField("languageId", object.languageId);
        }
        if (object.license != null) {
            jsonGenerator.writeStringField("license", object.license);
        }
        if (object.licenseId != null) {
            jsonGenerator.writeStringField("licenseId", object.licenseId);
        }
        if (object.serialNo != null) {
            jsonGenerator.writeStringField("serialNo", object.serialNo);
        }
        // A primitive int has no null, so this field is always written. A request parsed without
        // sourceType is written back as "sourceType":0.
        jsonGenerator.writeNumberField("sourceType", object.sourceType);
        if (object.subscriberId != null) {
            jsonGenerator.writeStringField("subscriberId", object.subscriberId);
        }
        if (object.timeStamp != null) {
            jsonGenerator.writeNumberField("timeStamp", object.timeStamp);
        }
        if (object.version != null) {
            jsonGenerator.writeStringField("version", object.version);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
