/*
 * Maps ThirdBindInfoReplay.SpecificInfo to and from a flat JSON object of eight string fields
 * using Jackson streaming. Every field is a plain string, so unlike the outer mappers it holds no
 * nested mapper. parse loops over the keys until the closing brace and parseField copies each
 * recognised key. serialize writes every non-null field in alphabetical key order.
 */
package com.ju.video.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThirdBindInfoReplay$SpecificInfo$$JsonObjectMapper extends JsonMapper<ThirdBindInfoReplay.SpecificInfo> {
  @Override
  public ThirdBindInfoReplay.SpecificInfo parse(JsonParser jsonParser) throws IOException {
    // The no-arg constructor leaves all eight fields null, so keys absent from the JSON stay null.
    ThirdBindInfoReplay.SpecificInfo instance = new ThirdBindInfoReplay.SpecificInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME token, then nextToken moves onto its value before parseField
    // runs.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any array or object value that parseField did not consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ThirdBindInfoReplay.SpecificInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching is exact, so a key such as "vtoken" or "openid" does not match and is ignored.
    if ("ak".equals(fieldName)) {
      // Numbers and booleans come back as their text, while JSON null, objects and arrays give
      // null.
      instance.ak = jsonParser.getValueAsString(null);
    }
    else if ("appid".equals(fieldName)) {
      instance.appid = jsonParser.getValueAsString(null);
    }
    else if ("context".equals(fieldName)) {
      instance.context = jsonParser.getValueAsString(null);
    }
    else if ("kugouBind".equals(fieldName)) {
      instance.kugouBind = jsonParser.getValueAsString(null);
    }
    else if ("loginType".equals(fieldName)) {
      instance.loginType = jsonParser.getValueAsString(null);
    }
    else if ("openId".equals(fieldName)) {
      instance.openId = jsonParser.getValueAsString(null);
    }
    else if ("vToken".equals(fieldName)) {
      instance.vToken = jsonParser.getValueAsString(null);
    }
    else if ("vusession".equals(fieldName)) {
      instance.vusession = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ThirdBindInfoReplay.SpecificInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out instead of being written as JSON null, so they stay absent after a
    // round trip.
    if (object.ak != null) {
      jsonGenerator.writeStringField("ak", object.ak);
    }
    if (object.appid != null) {
      jsonGenerator.writeStringField("appid", object.appid);
    }
    if (object.context != null) {
      jsonGenerator.writeStringField("context", object.context);
    }
    if (object.kugouBind != null) {
      jsonGenerator.writeStringField("kugouBind", object.kugouBind);
    }
    if (object.loginType != null) {
      jsonGenerator.writeStringField("loginType", object.loginType);
    }
    if (object.openId != null) {
      jsonGenerator.writeStringField("openId", object.openId);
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
