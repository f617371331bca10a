/*
 * Maps a StaticSceneResp.PageParams.FeePopupConfig to and from JSON, holding three string fields.
 * parse reads one object and routes each entry through parseField, and serialize mirrors it by
 * writing only the fields that are set.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$FeePopupConfig$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.FeePopupConfig> {
  @Override
  public StaticSceneResp.PageParams.FeePopupConfig parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParams.FeePopupConfig instance = new StaticSceneResp.PageParams.FeePopupConfig();
    // A parser that has not read any token yet is moved onto the first one, so the object check
    // below sees the real start token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // An empty object {} ends the loop at once and returns an instance whose three fields are all
    // null.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParams.FeePopupConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Values are stored as strings even when the JSON holds a boolean or a number, so false
    // becomes "false".
    if ("popupControl".equals(fieldName)) {
      instance.popupControl = jsonParser.getValueAsString(null);
    } else if ("soundControl".equals(fieldName)) {
      instance.soundControl = jsonParser.getValueAsString(null);
    } else if ("soundText".equals(fieldName)) {
      instance.soundText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.FeePopupConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.popupControl != null) {
      jsonGenerator.writeStringField("popupControl", object.popupControl);
    }
    if (object.soundControl != null) {
      jsonGenerator.writeStringField("soundControl", object.soundControl);
    }
    if (object.soundText != null) {
      jsonGenerator.writeStringField("soundText", object.soundText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
