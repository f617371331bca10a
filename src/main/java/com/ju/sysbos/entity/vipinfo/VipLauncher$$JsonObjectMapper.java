/*
 * LoganSquare mapper for VipLauncher, which has no mapped fields: parse accepts a JSON object,
 * skips every key and value, and returns an empty instance. serialize writes only the braces, or
 * nothing when writeStartAndEnd is false.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipLauncher$$JsonObjectMapper extends JsonMapper<VipLauncher> {

  @Override
  public VipLauncher parse(JsonParser jsonParser) throws IOException {
    VipLauncher instance = new VipLauncher();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object input such as JSON null returns null rather than an empty instance.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Because parseField reads nothing, this skips each object or array value whole; scalar
      // values need no skipping.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipLauncher instance, String fieldName, JsonParser jsonParser) throws IOException {
    
  }

  @Override
  public void serialize(VipLauncher object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
