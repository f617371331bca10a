/*
 * Maps a StaticSceneResp.PageParams.GuidanceDolby to and from JSON using two string fields. parse
 * steps through one object and hands each key to parseField, and serialize writes the non-null
 * fields under the same keys.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$GuidanceDolby$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.GuidanceDolby> {
  @Override
  public StaticSceneResp.PageParams.GuidanceDolby parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParams.GuidanceDolby instance = new StaticSceneResp.PageParams.GuidanceDolby();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop relies on nested values being skipped inside it, so the first END_OBJECT it meets
    // is this object's own.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Advances from the key to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParams.GuidanceDolby instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only exact key matches are stored; other keys are read past without error.
    if ("souAndPicQuality".equals(fieldName)) {
      instance.souAndPicQuality = jsonParser.getValueAsString(null);
    } else if ("toastText".equals(fieldName)) {
      instance.toastText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.GuidanceDolby object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.souAndPicQuality != null) {
      jsonGenerator.writeStringField("souAndPicQuality", object.souAndPicQuality);
    }
    // A null toastText is omitted, so serializing and then parsing leaves it null.
    if (object.toastText != null) {
      jsonGenerator.writeStringField("toastText", object.toastText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
