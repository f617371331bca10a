/*
 * Maps the AI_SHORT_VOD_ADVERT_FV block, whose only field, "frequency", is an object handed to the
 * Frequency mapper for both reading and writing. parse uses the same token loop as the other
 * mappers in this package: get onto START_OBJECT, read each name, step onto its value, let
 * parseField read the value, then skip whatever it left.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AIShortVodAdvertFVEntity$AIShortVodAdvertFV$$JsonObjectMapper extends JsonMapper<AIShortVodAdvertFVEntity.AIShortVodAdvertFV> {
  private static final JsonMapper<AIShortVodAdvertFVEntity.Frequency> COM_JU_SYSONLINE_SCENE_ENTITY_AISHORTVODADVERTFVENTITY_FREQUENCY__JSONOBJECTMAPPER = LoganSquare.mapperFor(AIShortVodAdvertFVEntity.Frequency.class);

  @Override
  public AIShortVodAdvertFVEntity.AIShortVodAdvertFV parse(JsonParser jsonParser) throws IOException {
    AIShortVodAdvertFVEntity.AIShortVodAdvertFV instance = new AIShortVodAdvertFVEntity.AIShortVodAdvertFV();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or a scalar here gives null, so the caller's field stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores names it does not know, and this skip removes their values, including
      // whole nested objects.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AIShortVodAdvertFVEntity.AIShortVodAdvertFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("frequency".equals(fieldName)) {
      // The Frequency mapper returns null when the value is a JSON null, so "frequency": null and
      // a missing key end up the same.
      instance.frequency = COM_JU_SYSONLINE_SCENE_ENTITY_AISHORTVODADVERTFVENTITY_FREQUENCY__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AIShortVodAdvertFVEntity.AIShortVodAdvertFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null frequency is left out, which still parses back to null.
    if (object.frequency != null) {
      jsonGenerator.writeFieldName("frequency");
      COM_JU_SYSONLINE_SCENE_ENTITY_AISHORTVODADVERTFVENTITY_FREQUENCY__JSONOBJECTMAPPER.serialize(object.frequency, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
