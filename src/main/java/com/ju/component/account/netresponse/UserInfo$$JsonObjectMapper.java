/*
 * Converts a UserInfo to and from a JSON object using Jackson's streaming parser and generator.
 * parse steps through the object's name/value pairs and hands each value to parseField, which
 * copies it into the matching field and ignores names it does not know. serialize writes the
 * fields in a fixed order, omitting null strings but always writing createdDate, customerId and
 * profileId.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserInfo$$JsonObjectMapper extends JsonMapper<UserInfo> {
  @Override
  public UserInfo parse(JsonParser jsonParser) throws IOException {
    UserInfo instance = new UserInfo();
    // A fresh parser has no current token yet, so it is advanced once. A parent mapper calls in
    // with the opening brace already current.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or an array, gives null. skipChildren jumps past an
    // array or object so the caller's parser stays in step, and does nothing for a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown field holding an object or array is skipped to its closing token here, so the
      // next nextToken lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names that match no branch are ignored. getValueAsString(null) stores null for a JSON null
    // or a container value and stores the text of a number, so "sex": 1 becomes "1".
    if ("birthday".equals(fieldName)) {
      instance.birthday = jsonParser.getValueAsString(null);
    }
    else if ("createdDate".equals(fieldName)) {
      // getValueAsInt yields 0 for null or non-numeric values, and an absent field also leaves 0,
      // so a missing field and a real 0 read the same. A numeric string such as "12" is parsed to
      // 12.
      instance.createdDate = jsonParser.getValueAsInt();
    }
    else if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsInt();
    }
    else if ("customerPicUrl".equals(fieldName)) {
      instance.customerPicUrl = jsonParser.getValueAsString(null);
    }
    else if ("identity".equals(fieldName)) {
      instance.identity = jsonParser.getValueAsString(null);
    }
    else if ("loginName".equals(fieldName)) {
      instance.loginName = jsonParser.getValueAsString(null);
    }
    else if ("mobilePhone".equals(fieldName)) {
      instance.mobilePhone = jsonParser.getValueAsString(null);
    }
    else if ("mobilePhoneChecked".equals(fieldName)) {
      instance.mobilePhoneChecked = jsonParser.getValueAsString(null);
    }
    else if ("nickName".equals(fieldName)) {
      instance.nickName = jsonParser.getValueAsString(null);
    }
    else if ("picUuid".equals(fieldName)) {
      instance.picUuid = jsonParser.getValueAsString(null);
    }
    else if ("profileId".equals(fieldName)) {
      instance.profileId = jsonParser.getValueAsInt();
    }
    else if ("sex".equals(fieldName)) {
      instance.sex = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.birthday != null) {
      jsonGenerator.writeStringField("birthday", object.birthday);
    }
    // Int fields are always written, so a round trip turns an absent createdDate into an explicit
    // 0.
    jsonGenerator.writeNumberField("createdDate", object.createdDate);
    jsonGenerator.writeNumberField("customerId", object.customerId);
    if (object.customerPicUrl != null) {
      jsonGenerator.writeStringField("customerPicUrl", object.customerPicUrl);
    }
    if (object.identity != null) {
      jsonGenerator.writeStringField("identity", object.identity);
    }
    if (object.loginName != null) {
      jsonGenerator.writeStringField("loginName", object.loginName);
    }
    if (object.mobilePhone != null) {
      jsonGenerator.writeStringField("mobilePhone", object.mobilePhone);
    }
    if (object.mobilePhoneChecked != null) {
      jsonGenerator.writeStringField("mobilePhoneChecked", object.mobilePhoneChecked);
    }
    if (object.nickName != null) {
      jsonGenerator.writeStringField("nickName", object.nickName);
    }
    if (object.picUuid != null) {
      jsonGenerator.writeStringField("picUuid", object.picUuid);
    }
    jsonGenerator.writeNumberField("profileId", object.profileId);
    if (object.sex != null) {
      jsonGenerator.writeStringField("sex", object.sex);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
