package com.ju.component.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps AccountCustomerInfo for local storage; customerInfo goes through the AccountSecretEntity
 * mapper. isOnlineData and isDetailInfoValid describe one run and are not kept. Null strings are
 * left out.
 */
public final class AccountCustomerInfo$$JsonObjectMapper extends JsonMapper<AccountCustomerInfo> {
    private static final JsonMapper<AccountSecretEntity> secretMapper = LoganSquare.mapperFor(AccountSecretEntity.class);

    @Override
    public AccountCustomerInfo parse(JsonParser jsonParser) throws IOException {
        AccountCustomerInfo instance = new AccountCustomerInfo();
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
    public void parseField(AccountCustomerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("customerInfo".equals(fieldName)) {
            instance.setCustomerInfo(secretMapper.parse(jsonParser));
        } else if ("nickName".equals(fieldName)) {
            instance.setNickName(jsonParser.getValueAsString(null));
        } else if ("headerUrl".equals(fieldName)) {
            instance.setHeaderUrl(jsonParser.getValueAsString(null));
        } else if ("mobilePhone".equals(fieldName)) {
            instance.setMobilePhone(jsonParser.getValueAsString(null));
        } else if ("mobilePhoneChecked".equals(fieldName)) {
            instance.setMobilePhoneChecked(jsonParser.getValueAsInt());
        } else if ("loginName".equals(fieldName)) {
            instance.loginName = jsonParser.getValueAsString(null);
        } else if ("email".equals(fieldName)) {
            instance.email = jsonParser.getValueAsString(null);
        } else if ("birthday".equals(fieldName)) {
            instance.birthday = jsonParser.getValueAsLong();
        } else if ("birthdayExt".equals(fieldName)) {
            instance.birthdayExt = jsonParser.getValueAsString(null);
        } else if ("sex".equals(fieldName)) {
            instance.sex = jsonParser.getValueAsInt();
        } else if ("registType".equals(fieldName)) {
            instance.registType = jsonParser.getValueAsInt();
        } else if ("showUserId".equals(fieldName)) {
            instance.showUserId = jsonParser.getValueAsString(null);
        } else if ("disPlayPhone".equals(fieldName)) {
            instance.disPlayPhone = jsonParser.getValueAsString(null);
        } else if ("thirdMobilePhone".equals(fieldName)) {
            instance.thirdMobilePhone = jsonParser.getValueAsString(null);
        } else if ("integratedPlatformStatus".equals(fieldName)) {
            instance.integratedPlatformStatus = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(AccountCustomerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getCustomerInfo() != null) {
            jsonGenerator.writeFieldName("customerInfo");
            secretMapper.serialize(object.getCustomerInfo(), jsonGenerator, true);
        }
        writeString(jsonGenerator, "nickName", object.getNickName());
        writeString(jsonGenerator, "headerUrl", object.getHeaderUrl());
        writeString(jsonGenerator, "mobilePhone", object.getMobilePhone());
        jsonGenerator.writeNumberField("mobilePhoneChecked", object.getMobilePhoneChecked());
        writeString(jsonGenerator, "loginName", object.loginName);
        writeString(jsonGenerator, "email", object.email);
        jsonGenerator.writeNumberField("birthday", object.birthday);
        writeString(jsonGenerator, "birthdayExt", object.birthdayExt);
        jsonGenerator.writeNumberField("sex", object.sex);
        jsonGenerator.writeNumberField("registType", object.registType);
        writeString(jsonGenerator, "showUserId", object.showUserId);
        writeString(jsonGenerator, "disPlayPhone", object.disPlayPhone);
        writeString(jsonGenerator, "thirdMobilePhone", object.thirdMobilePhone);
        jsonGenerator.writeNumberField("integratedPlatformStatus", object.integratedPlatformStatus);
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
