/*
 * Converts VipChannel, which declares no fields, to and from JSON. parse consumes the whole
 * incoming object, discarding each key and skipping nested values, and returns an empty instance,
 * or null for a non-object value. serialize writes {} or, without start and end, nothing.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.JsonMapper;

public final class VipChannel$$JsonObjectMapper extends JsonMapper<VipChannel> {

  @Override
  public VipChannel parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    VipChannel instance = new VipChannel();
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
   * No key is recognised, so any content of the object is dropped.
   */
  @Override
  public void parseField(VipChannel instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
  }

  @Override
  public void serialize(VipChannel object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
