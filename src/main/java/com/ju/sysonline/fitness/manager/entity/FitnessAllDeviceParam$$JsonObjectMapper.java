/*
 * Maps FitnessAllDeviceParam to and from JSON; the class adds no fields, so both directions just
 * delegate to the BaseParam mapper. parse steps through each key of the top-level object, and
 * serialize optionally wraps the parent's output in braces.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class FitnessAllDeviceParam$$JsonObjectMapper extends JsonMapper<FitnessAllDeviceParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public FitnessAllDeviceParam parse(JsonParser jsonParser) throws IOException {
    FitnessAllDeviceParam instance = new FitnessAllDeviceParam();
    // With no current token the parser has not started, so one advance moves it onto the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value, then skipChildren jumps past any nested
    // structure left unread, for example an unknown key holding an array.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FitnessAllDeviceParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(FitnessAllDeviceParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
