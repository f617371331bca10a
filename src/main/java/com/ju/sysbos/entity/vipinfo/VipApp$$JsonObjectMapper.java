/*
 * Converts VipApp, a class with no fields, to and from JSON. parse still walks and discards every
 * key of the incoming object, so the parser ends on its closing brace. serialize emits an empty
 * object or nothing.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.JsonMapper;

public final class VipApp$$JsonObjectMapper extends JsonMapper<VipApp> {

  @Override
  public VipApp parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    VipApp instance = new VipApp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Every key is ignored, and the loop in parse skips any nested values.
   */
  @Override
  public void parseField(VipApp instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
  }

  @Override
  public void serialize(VipApp object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With writeStartAndEnd false, nothing is written at all.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
