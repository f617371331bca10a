/*
 * Maps SportVipMark to and from a JSON object with two text members, pic and vipId. parse walks
 * one object's members through parseField and returns null for any non-object input. serialize
 * writes only the non-null fields, in a fixed order.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.SportVipMark;

import java.io.IOException;

public final class StaticSceneResp$PageParams$SportVipMark$$JsonObjectMapper extends JsonMapper<SportVipMark> {

  @Override
  public SportVipMark parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the type check, so for non-object input it is discarded and the
    // caller gets null.
    SportVipMark instance = new SportVipMark();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this, a nested object or array under any member would leave the parser inside it,
      // and the loop would read its inner names as members of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SportVipMark instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SportVipMark object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    if (object.vipId != null) {
      jsonGenerator.writeStringField("vipId", object.vipId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
