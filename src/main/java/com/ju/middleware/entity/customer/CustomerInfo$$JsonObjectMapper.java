/*
 * Converts CustomerInfo to and from JSON with the streaming parser and generator, as a JsonMapper
 * for the LoganSquare library. parse walks the fields of one JSON object and hands each value to
 * parseField, which matches the key and calls the matching setter; it drops any key it doesn't
 * know. serialize writes the object back through the getters, leaving out null strings but always
 * writing the numeric fields. The JSON keys mTencentUserId and mYoukuToken keep their prefix,
 * while the setters and getters drop it.
 */
package com.ju.middleware.entity.customer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CustomerInfo$$JsonObjectMapper extends JsonMapper<CustomerInfo> {
  @Override
  public CustomerInfo parse(JsonParser jsonParser) throws IOException {
    CustomerInfo instance = new CustomerInfo();
    // On a fresh parser no token has been read yet, so this steps onto the first one; when the
    // caller has already moved the parser onto a token, this step is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, yields null; skipChildren
    // moves past an array's contents so the caller's parser is left after the value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value and lets parseField consume it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Values that parseField ignored, such as an unknown key holding {"a":1}, are skipped up to
      // their matching end token, so the next nextToken lands on the following field name rather
      // than inside the nested value; for scalars this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CustomerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // String fields use getValueAsString(null), so a JSON null or an object or array value gives
    // null; number fields use Jackson's lenient conversion, e.g. "loginTime":"123" gives 123 and a
    // non-numeric value gives 0.
    if ("customerId".equals(fieldName)) {
      instance.setCustomerId(jsonParser.getValueAsString(null));
    } else if ("errCode".equals(fieldName)) {
      instance.setErrCode(jsonParser.getValueAsString(null));
    } else if ("errDesc".equals(fieldName)) {
      instance.setErrDesc(jsonParser.getValueAsString(null));
    } else if ("headerUrl".equals(fieldName)) {
      instance.setHeaderUrl(jsonParser.getValueAsString(null));
    } else if ("loginTime".equals(fieldName)) {
      instance.setLoginTime(jsonParser.getValueAsLong());
    } else if ("mTencentUserId".equals(fieldName)) {
      instance.setTencentUserId(jsonParser.getValueAsString(null));
    } else if ("mYoukuToken".equals(fieldName)) {
      instance.setYoukuToken(jsonParser.getValueAsString(null));
    } else if ("mobilePhone".equals(fieldName)) {
      instance.setMobilePhone(jsonParser.getValueAsString(null));
    } else if ("mobilePhoneChecked".equals(fieldName)) {
      instance.setMobilePhoneChecked(jsonParser.getValueAsInt());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("nickName".equals(fieldName)) {
      instance.setNickName(jsonParser.getValueAsString(null));
    } else if ("openId".equals(fieldName)) {
      instance.setOpenId(jsonParser.getValueAsString(null));
    } else if ("reply".equals(fieldName)) {
      instance.setReply(jsonParser.getValueAsString(null));
    } else if ("subscriberId".equals(fieldName)) {
      instance.setSubscriberId(jsonParser.getValueAsString(null));
    } else if ("tencentLoginStatus".equals(fieldName)) {
      instance.setTencentLoginStatus(jsonParser.getValueAsInt());
    } else if ("tencentSVipStatus".equals(fieldName)) {
      instance.setTencentSVipStatus(jsonParser.getValueAsInt());
    } else if ("token".equals(fieldName)) {
      instance.setToken(jsonParser.getValueAsString(null));
    } else if ("validTime".equals(fieldName)) {
      instance.setValidTime(jsonParser.getValueAsInt());
    } else if ("vusession".equals(fieldName)) {
      instance.setVusession(jsonParser.getValueAsString(null));
    } else if ("wasuLoginStatus".equals(fieldName)) {
      instance.setWasuLoginStatus(jsonParser.getValueAsInt());
    } else if ("youkuLoginStatus".equals(fieldName)) {
      instance.setYoukuLoginStatus(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(CustomerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened, for
    // example when this output is nested inside another object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out entirely, so parsing the output back leaves those fields at null.
    if (object.getCustomerId() != null) {
      jsonGenerator.writeStringField("customerId", object.getCustomerId());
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
    // Primitive fields are written unconditionally, so an unset loginTime appears as 0.
    jsonGenerator.writeNumberField("loginTime", object.getLoginTime());
    if (object.getTencentUserId() != null) {
      jsonGenerator.writeStringField("mTencentUserId", object.getTencentUserId());
    }
    // getYoukuToken does not just return the stored field: it asks the extension for its current
    // token and overwrites the field, so a parsed mYoukuToken is not necessarily what gets
    // written.
    if (object.getYoukuToken() != null) {
      jsonGenerator.writeStringField("mYoukuToken", object.getYoukuToken());
    }
    if (object.getMobilePhone() != null) {
      jsonGenerator.writeStringField("mobilePhone", object.getMobilePhone());
    }
    jsonGenerator.writeNumberField("mobilePhoneChecked", object.getMobilePhoneChecked());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getNickName() != null) {
      jsonGenerator.writeStringField("nickName", object.getNickName());
    }
    if (object.getOpenId() != null) {
      jsonGenerator.writeStringField("openId", object.getOpenId());
    }
    if (object.getReply() != null) {
      jsonGenerator.writeStringField("reply", object.getReply());
    }
    if (object.getSubscriberId() != null) {
      jsonGenerator.writeStringField("subscriberId", object.getSubscriberId());
    }
    jsonGenerator.writeNumberField("tencentLoginStatus", object.getTencentLoginStatus());
    jsonGenerator.writeNumberField("tencentSVipStatus", object.getTencentSVipStatus());
    if (object.getToken() != null) {
      jsonGenerator.writeStringField("token", object.getToken());
    }
    jsonGenerator.writeNumberField("validTime", object.getValidTime());
    if (object.getVusession() != null) {
      jsonGenerator.writeStringField("vusession", object.getVusession());
    }
    jsonGenerator.writeNumberField("wasuLoginStatus", object.getWasuLoginStatus());
    // getYoukuLoginStatus likewise derives its value from the extension token instead of the
    // stored field, so the written status is 1 only when that token is non-empty.
    jsonGenerator.writeNumberField("youkuLoginStatus", object.getYoukuLoginStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
