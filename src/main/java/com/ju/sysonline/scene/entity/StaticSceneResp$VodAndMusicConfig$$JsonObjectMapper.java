/*
 * Maps VodAndMusicConfig, which holds the single int vodAndMusicSwitch, to and from JSON.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$VodAndMusicConfig$$JsonObjectMapper extends JsonMapper<StaticSceneResp.VodAndMusicConfig> {
  @Override
  public StaticSceneResp.VodAndMusicConfig parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.VodAndMusicConfig instance = new StaticSceneResp.VodAndMusicConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // If vodAndMusicSwitch holds an object, the field reads as 0 and skipChildren then steps past
    // the object's contents.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.VodAndMusicConfig instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("vodAndMusicSwitch".equals(fieldName)) {
      // A boolean is also accepted: true reads as 1 and false as 0, so either form of the switch
      // yields an int.
      instance.vodAndMusicSwitch = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(StaticSceneResp.VodAndMusicConfig object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written unconditionally, so the key is emitted even when it was absent from the parsed
    // input.
    jsonGenerator.writeNumberField("vodAndMusicSwitch", object.vodAndMusicSwitch);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
