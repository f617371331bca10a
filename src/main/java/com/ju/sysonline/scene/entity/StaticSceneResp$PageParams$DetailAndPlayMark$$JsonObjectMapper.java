/*
 * Maps a StaticSceneResp.PageParams.DetailAndPlayMark to and from JSON through five string fields.
 * parse checks that the input is an object, then moves onto each key's value and lets parseField
 * copy it into the instance it created. serialize emits the non-null fields in the same key order
 * that parseField tests them.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$DetailAndPlayMark$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.DetailAndPlayMark> {
  @Override
  public StaticSceneResp.PageParams.DetailAndPlayMark parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParams.DetailAndPlayMark instance = new StaticSceneResp.PageParams.DetailAndPlayMark();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object yields null; for an array, skipChildren first moves to its
    // closing bracket, and for a scalar it does nothing.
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

  @Override
  public void parseField(StaticSceneResp.PageParams.DetailAndPlayMark instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly, case included, so "avqualitymark" would be ignored like any other
    // unknown key.
    if ("AVQualityMark".equals(fieldName)) {
      instance.AVQualityMark = jsonParser.getValueAsString(null);
    } else if ("noPicDetailMark".equals(fieldName)) {
      instance.noPicDetailMark = jsonParser.getValueAsString(null);
    } else if ("picDetailMark".equals(fieldName)) {
      instance.picDetailMark = jsonParser.getValueAsString(null);
    } else if ("resolutionMark".equals(fieldName)) {
      instance.resolutionMark = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.DetailAndPlayMark object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out rather than written as JSON null, and reading the result back
    // leaves it null either way.
    if (object.AVQualityMark != null) {
      jsonGenerator.writeStringField("AVQualityMark", object.AVQualityMark);
    }
    if (object.noPicDetailMark != null) {
      jsonGenerator.writeStringField("noPicDetailMark", object.noPicDetailMark);
    }
    if (object.picDetailMark != null) {
      jsonGenerator.writeStringField("picDetailMark", object.picDetailMark);
    }
    if (object.resolutionMark != null) {
      jsonGenerator.writeStringField("resolutionMark", object.resolutionMark);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
