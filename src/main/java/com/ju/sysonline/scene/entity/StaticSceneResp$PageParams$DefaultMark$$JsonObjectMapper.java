/*
 * Reads and writes a StaticSceneResp.PageParams.DefaultMark as a flat JSON object of four string
 * fields. parse steps through the object's tokens and passes each key to parseField, with the
 * parser already on that key's value, and parseField fills the matching field. serialize writes
 * the same four keys back and skips nulls, so its output parses to the same set of fields.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$DefaultMark$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.DefaultMark> {
  @Override
  public StaticSceneResp.PageParams.DefaultMark parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParams.DefaultMark instance = new StaticSceneResp.PageParams.DefaultMark();
    // A parser that has not read any token yet has no current token, so it is advanced once onto
    // the value's opening token.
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
      // Leaves a nested object or array at its closing token so the next loop step reads the
      // following key; in {"x":{"y":1},"defaultRoundPic":"r"} the inner object is skipped and r is
      // still read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParams.DefaultMark instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("advanceDefaultAnglePic".equals(fieldName)) {
      instance.advanceDefaultAnglePic = jsonParser.getValueAsString(null);
    } else if ("advanceDefaultRoundPic".equals(fieldName)) {
      instance.advanceDefaultRoundPic = jsonParser.getValueAsString(null);
    } else if ("defaultAnglePic".equals(fieldName)) {
      instance.defaultAnglePic = jsonParser.getValueAsString(null);
    } else if ("defaultRoundPic".equals(fieldName)) {
      instance.defaultRoundPic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.DefaultMark object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.advanceDefaultAnglePic != null) {
      jsonGenerator.writeStringField("advanceDefaultAnglePic", object.advanceDefaultAnglePic);
    }
    if (object.advanceDefaultRoundPic != null) {
      jsonGenerator.writeStringField("advanceDefaultRoundPic", object.advanceDefaultRoundPic);
    }
    if (object.defaultAnglePic != null) {
      jsonGenerator.writeStringField("defaultAnglePic", object.defaultAnglePic);
    }
    if (object.defaultRoundPic != null) {
      jsonGenerator.writeStringField("defaultRoundPic", object.defaultRoundPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
