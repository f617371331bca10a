/*
 * Converts a DeviceFontFV object, which has three string members, to and from JSON. parse steps
 * through the object's keys, parseField copies the three recognised ones as strings, and serialize
 * writes back only those that are non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$DeviceFontFV$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.DeviceFontFV> {
  @Override
  public StaticSceneResp.PageParamsFV.DeviceFontFV parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParamsFV.DeviceFontFV instance = new StaticSceneResp.PageParamsFV.DeviceFontFV();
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

  /**
   * fontName, fontUrl and md5 are each read with getValueAsString(null). A JSON null gives null, a
   * number or boolean is kept as its text (true becomes "true"), and a repeated key keeps its last
   * value.
   */
  @Override
  public void parseField(StaticSceneResp.PageParamsFV.DeviceFontFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fontName".equals(fieldName)) {
      instance.fontName = jsonParser.getValueAsString(null);
    } else if ("fontUrl".equals(fieldName)) {
      instance.fontUrl = jsonParser.getValueAsString(null);
    } else if ("md5".equals(fieldName)) {
      instance.md5 = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParamsFV.DeviceFontFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Absent members are left out rather than written as null. The output key order is always
    // fontName, fontUrl, md5, whatever order the input used.
    if (object.fontName != null) {
      jsonGenerator.writeStringField("fontName", object.fontName);
    }

    if (object.fontUrl != null) {
      jsonGenerator.writeStringField("fontUrl", object.fontUrl);
    }

    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
