/*
 * LoganSquare mapper for CustomerInfo. parse walks one JSON object and hands each field to
 * parseField, which sets the matching property by name and ignores unknown names. The nested
 * customerInfoDetail object goes through a mapper that is looked up once and shared by parse and
 * serialize. serialize writes each non-null string and the nested object when present. It always
 * writes loginTime and validTime, since they are primitives.
 */
package com.ju.syscommon.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CustomerInfo$$JsonObjectMapper extends JsonMapper<CustomerInfo> {
  /**
   * Looked up once at class load and reused for every nested detail object, both when reading and
   * when writing.
   */
  private static final JsonMapper<CustomerInfoDetail> COM_JU_SYSCOMMON_ENTITY_CUSTOMERINFODETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerInfoDetail.class);

  @Override
  public CustomerInfo parse(JsonParser jsonParser) throws IOException {
    CustomerInfo instance = new CustomerInfo();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null rather than an empty CustomerInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }

    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name to its value so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume, keeping the loop aligned
      // on field names.
      jsonParser.skipChildren();
    }

    return instance;
  }

  @Override
  public void parseField(CustomerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      instance.setCustomerId(jsonParser.getValueAsString(null));
    } else if ("customerInfoDetail".equals(fieldName)) {
      // The parser sits on the value's first token here, and the nested mapper reads the detail
      // object from there.
      instance.setCustomerInfoDetail(COM_JU_SYSCOMMON_ENTITY_CUSTOMERINFODETAIL__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("errCode".equals(fieldName)) {
      instance.setErrCode(jsonParser.getValueAsString(null));
    } else if ("errDesc".equals(fieldName)) {
      instance.setErrDesc(jsonParser.getValueAsString(null));
    } else if ("headerUrl".equals(fieldName)) {
      instance.setHeaderUrl(jsonParser.getValueAsString(null));
    } else if ("loginTime".equals(fieldName)) {
      // getValueAsLong gives 0 for values it cannot convert, such as a non-numeric string.
      instance.setLoginTime(jsonParser.getValueAsLong());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("nickName".equals(fieldName)) {
      instance.setNickName(jsonParser.getValueAsString(null));
    } else if ("reply".equals(fieldName)) {
      instance.setReply(jsonParser.getValueAsString(null));
    } else if ("subscriberId".equals(fieldName)) {
      instance.setSubscriberId(jsonParser.getValueAsString(null));
    } else if ("token".equals(fieldName)) {
      instance.setToken(jsonParser.getValueAsString(null));
    } else if ("validTime".equals(fieldName)) {
      // getValueAsInt likewise gives 0 for a value it cannot convert.
      instance.setValidTime(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(CustomerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getCustomerId() != null) {
      jsonGenerator.writeStringField("customerId", object.getCustomerId());
    }
    if (object.getCustomerInfoDetail() != null) {
      jsonGenerator.writeFieldName("customerInfoDetail");
      // Passing true makes the nested mapper write its own braces after the field name.
      COM_JU_SYSCOMMON_ENTITY_CUSTOMERINFODETAIL__JSONOBJECTMAPPER.serialize(object.getCustomerInfoDetail(), jsonGenerator, true);
    }
    if (object.getErrCode() != null) {
      jsonGenerator.writeStringField("errCode", object.getErrCode());
    }
    if (object.getErrDesc() != null) {
      jsonGenerator.writeStringField("errDesc", object.getErrDesc());
    }
    if (object.getHeaderUrl() != null) {
      jsonGenerator.writeStringField("headerUrl", object.getHeaderUrl());
    }
    // Always written, so an unset loginTime appears as 0.
    jsonGenerator.writeNumberField("loginTime", object.getLoginTime());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getNickName() != null) {
      jsonGenerator.writeStringField("nickName", object.getNickName());
    }
    if (object.getReply() != null) {
      jsonGenerator.writeStringField("reply", object.getReply());
    }
    if (object.getSubscriberId() != null) {
      jsonGenerator.writeStringField("subscriberId", object.getSubscriberId());
    }
    if (object.getToken() != null) {
      jsonGenerator.writeStringField("token", object.getToken());
    }
    // Always written, like loginTime, even when the value is 0.
    jsonGenerator.writeNumberField("validTime", object.getValidTime());

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
