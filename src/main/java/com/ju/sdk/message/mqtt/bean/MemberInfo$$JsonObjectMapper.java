/*
 * Converts MemberInfo to and from JSON with LoganSquare. Unlike the request mappers, it has no
 * superclass mapper, so parseField drops any key other than its six fields. serialize writes the
 * three numeric fields on every call and the three strings only when they are set; it is also
 * called by IMJoinQuitGroupParam's mapper for a nested member.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MemberInfo$$JsonObjectMapper extends JsonMapper<MemberInfo> {

  public MemberInfo parse(JsonParser jsonParser) throws IOException {
    MemberInfo instance = new MemberInfo();
    // When called as a nested mapper the parser already sits on the object start, so this step is
    // taken only for a fresh parser.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including a nested "memberInfo": null, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key whose value is an object or array is skipped to its end here, since
      // parseField ignores it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(MemberInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("connectTime".equals(fieldName)) {
      // getValueAsLong yields 0 for a null or non-numeric value, so an absent time reads as 0.
      instance.connectTime = jsonParser.getValueAsLong();
    } else if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("memberName".equals(fieldName)) {
      instance.memberName = jsonParser.getValueAsString(null);
    } else if ("memberStatus".equals(fieldName)) {
      // memberStatus and memberType both read as 0 when the value cannot be converted to an int.
      instance.memberStatus = jsonParser.getValueAsInt();
    } else if ("memberType".equals(fieldName)) {
      instance.memberType = jsonParser.getValueAsInt();
    }
  }

  public void serialize(MemberInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written on every call, so an unset connectTime goes out as 0.
    jsonGenerator.writeNumberField("connectTime", object.connectTime);
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    if (object.memberName != null) {
      jsonGenerator.writeStringField("memberName", object.memberName);
    }
    jsonGenerator.writeNumberField("memberStatus", object.memberStatus);
    jsonGenerator.writeNumberField("memberType", object.memberType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
