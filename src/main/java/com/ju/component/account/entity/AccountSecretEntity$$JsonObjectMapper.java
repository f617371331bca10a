package com.ju.component.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps AccountSecretEntity, the sign-in part of the account kept in local storage. Null strings
 * are left out; isFirstCallBack belongs to one run and is not kept.
 */
public final class AccountSecretEntity$$JsonObjectMapper extends JsonMapper<AccountSecretEntity> {

    @Override
    public AccountSecretEntity parse(JsonParser jsonParser) throws IOException {
        AccountSecretEntity instance = new AccountSecretEntity();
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
    public void parseField(AccountSecretEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("reply".equals(fieldName)) {
            instance.reply = jsonParser.getValueAsString(null);
        } else if ("token".equals(fieldName)) {
            instance.token = jsonParser.getValueAsString(null);
        } else if ("customerId".equals(fieldName)) {
            instance.customerId = jsonParser.getValueAsString(null);
        } else if ("subscriberId".equals(fieldName)) {
            instance.subscriberId = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("validTime".equals(fieldName)) {
            instance.validTime = jsonParser.getValueAsInt();
        } else if ("loginTime".equals(fieldName)) {
            instance.loginTime = jsonParser.getValueAsLong();
        } else if ("errCode".equals(fieldName)) {
            instance.errCode = jsonParser.getValueAsString(null);
        } else if ("errDesc".equals(fieldName)) {
            instance.errDesc = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(AccountSecretEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        writeString(jsonGenerator, "reply", object.reply);
        writeString(jsonGenerator, "token", object.token);
        writeString(jsonGenerator, "customerId", object.customerId);
        writeString(jsonGenerator, "subscriberId", object.subscriberId);
        writeString(jsonGenerator, "name", object.name);
        jsonGenerator.writeNumberField("validTime", object.validTime);
        jsonGenerator.writeNumberField("loginTime", object.loginTime);
        writeString(jsonGenerator, "errCode", object.errCode);
        writeString(jsonGenerator, "errDesc", object.errDesc);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    private static void writeString(JsonGenerator jsonGenerator, String name, String value) throws IOException {
        if (value != null) {
            jsonGenerator.writeStringField(name, value);
        }
    }
}
