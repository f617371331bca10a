/*
 * Converts a StaticSceneResp.PageParams.GlobalSetting between JSON and its three string fields.
 * parse consumes one JSON object and gives parseField each key while the parser stands on that
 * key's value. serialize writes the non-null fields back under the same names.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$GlobalSetting$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.GlobalSetting> {
  @Override
  public StaticSceneResp.PageParams.GlobalSetting parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the input is checked and is dropped if the value turns out
    // not to be an object.
    StaticSceneResp.PageParams.GlobalSetting instance = new StaticSceneResp.PageParams.GlobalSetting();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // getCurrentName gives the key here because each loop step stops on a field-name token.
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skipping after parseField keeps the loop aligned even when a value is an object or array
      // that parseField ignored or read as null.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParams.GlobalSetting instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("oneClickAddToHomeBgPic".equals(fieldName)) {
      instance.oneClickAddToHomeBgPic = jsonParser.getValueAsString(null);
    } else if ("oneClickAddToHomeText".equals(fieldName)) {
      instance.oneClickAddToHomeText = jsonParser.getValueAsString(null);
    } else if ("orderGiftText".equals(fieldName)) {
      instance.orderGiftText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.GlobalSetting object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.oneClickAddToHomeBgPic != null) {
      jsonGenerator.writeStringField("oneClickAddToHomeBgPic", object.oneClickAddToHomeBgPic);
    }
    if (object.oneClickAddToHomeText != null) {
      jsonGenerator.writeStringField("oneClickAddToHomeText", object.oneClickAddToHomeText);
    }
    // Each field is written only when it is non-null, so an absent key and a JSON null in the
    // input produce the same output.
    if (object.orderGiftText != null) {
      jsonGenerator.writeStringField("orderGiftText", object.orderGiftText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
