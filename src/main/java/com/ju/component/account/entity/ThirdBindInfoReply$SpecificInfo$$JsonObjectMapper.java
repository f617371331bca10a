/*
 * Reads and writes the nested SpecificInfo object as JSON with the Jackson streaming API. parse
 * checks that it stands on an object, then feeds each field name and value to parseField;
 * serialize writes each non-null string field under its own name. There is no parent mapper here,
 * so any name outside the eight known ones is dropped.
 */
package com.ju.component.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThirdBindInfoReply$SpecificInfo$$JsonObjectMapper extends JsonMapper<ThirdBindInfoReply.SpecificInfo> {
  @Override
  public ThirdBindInfoReply.SpecificInfo parse(JsonParser jsonParser) throws IOException {
    ThirdBindInfoReply.SpecificInfo instance = new ThirdBindInfoReply.SpecificInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here leaves the caller's specificInfo null when the JSON holds null or a
      // non-object value.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips past any nested object or array value, since every field here is read as a string.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ThirdBindInfoReply.SpecificInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) gives null for a JSON null or an object or array, while numbers and
    // booleans come back as their text.
    if ("ak".equals(fieldName)) {
      instance.ak = jsonParser.getValueAsString(null);
    } else if ("appid".equals(fieldName)) {
      instance.appid = jsonParser.getValueAsString(null);
    } else if ("context".equals(fieldName)) {
      instance.context = jsonParser.getValueAsString(null);
    } else if ("loginType".equals(fieldName)) {
      instance.loginType = jsonParser.getValueAsString(null);
    } else if ("openId".equals(fieldName)) {
      instance.openId = jsonParser.getValueAsString(null);
    } else if ("showUserId".equals(fieldName)) {
      instance.showUserId = jsonParser.getValueAsString(null);
    } else if ("vToken".equals(fieldName)) {
      instance.vToken = jsonParser.getValueAsString(null);
    } else if ("vusession".equals(fieldName)) {
      instance.vusession = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ThirdBindInfoReply.SpecificInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The outer reply mapper calls this with true after it has already written the specificInfo
    // field name.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ak != null) {
      jsonGenerator.writeStringField("ak", object.ak);
    }
    if (object.appid != null) {
      jsonGenerator.writeStringField("appid", object.appid);
    }
    if (object.context != null) {
      jsonGenerator.writeStringField("context", object.context);
    }
    if (object.loginType != null) {
      jsonGenerator.writeStringField("loginType", object.loginType);
    }
    if (object.openId != null) {
      jsonGenerator.writeStringField("openId", object.openId);
    }
    if (object.showUserId != null) {
      jsonGenerator.writeStringField("showUserId", object.showUserId);
    }
    if (object.vToken != null) {
      jsonGenerator.writeStringField("vToken", object.vToken);
    }
    if (object.vusession != null) {
      jsonGenerator.writeStringField("vusession", object.vusession);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
