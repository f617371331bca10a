/*
 * Maps SubVipMark to and from a JSON object with two text members, pic and venderId. parse walks
 * one object's members through parseField and returns null for any non-object input. serialize
 * writes only the non-null fields, in a fixed order.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.SubVipMark;

import java.io.IOException;

public final class StaticSceneResp$PageParams$SubVipMark$$JsonObjectMapper extends JsonMapper<SubVipMark> {

  @Override
  public SubVipMark parse(JsonParser jsonParser) throws IOException {
    SubVipMark instance = new SubVipMark();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops at the matching closing brace, so an empty object {} returns an instance with
    // both fields untouched.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SubVipMark instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      // Only venderId is read here, so a vipId member, as used by the sport mark, is ignored.
      instance.venderId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SubVipMark object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    // Closing happens only if this call opened the object; a caller passing false owns both
    // braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
