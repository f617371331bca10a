package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps BaseJsonReply's resultCode, errorCode and errorDesc. Subclass mappers hand these keys here.
 */
public final class BaseJsonReply$$JsonObjectMapper extends JsonMapper<BaseJsonReply> {

    @Override
    public BaseJsonReply parse(JsonParser jsonParser) throws IOException {
        BaseJsonReply instance = new BaseJsonReply();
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

    @Override
    public void parseField(BaseJsonReply instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("resultCode".equals(fieldName)) {
            instance.resultCode = jsonParser.getValueAsInt(-1);
        } else if ("errorCode".equals(fieldName)) {
            // A numeric code comes back as its digits.
            instance.errorCode = jsonParser.getValueAsString(null);
        } else if ("errorDesc".equals(fieldName)) {
            instance.errorDesc = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(BaseJsonReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("resultCode", object.resultCode);
        if (object.errorCode != null) {
            jsonGenerator.writeStringField("errorCode", object.errorCode);
        }
        if (object.errorDesc != null) {
            jsonGenerator.writeStringField("errorDesc", object.errorDesc);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
