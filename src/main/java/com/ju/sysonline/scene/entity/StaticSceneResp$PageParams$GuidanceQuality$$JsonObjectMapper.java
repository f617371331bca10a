/*
 * Converts a StaticSceneResp.PageParams.GuidanceQuality to and from JSON with two string fields.
 * parse reads a JSON object entry by entry through parseField into a new instance, and serialize
 * writes those fields back, leaving out any that are null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$GuidanceQuality$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.GuidanceQuality> {
  @Override
  public StaticSceneResp.PageParams.GuidanceQuality parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParams.GuidanceQuality instance = new StaticSceneResp.PageParams.GuidanceQuality();
    // Lets parse accept a parser that has not been advanced yet as well as one already on the
    // value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here means callers get no instance at all for a value that is not an
      // object.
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

  @Override
  public void parseField(StaticSceneResp.PageParams.GuidanceQuality instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A numeric definition such as 1080 is stored as the text "1080", since getValueAsString
    // renders any scalar as text.
    if ("definition".equals(fieldName)) {
      instance.definition = jsonParser.getValueAsString(null);
    } else if ("toastText".equals(fieldName)) {
      instance.toastText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.GuidanceQuality object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.definition != null) {
      jsonGenerator.writeStringField("definition", object.definition);
    }
    if (object.toastText != null) {
      jsonGenerator.writeStringField("toastText", object.toastText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
