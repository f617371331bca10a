/*
 * Reads and writes the CircuitBreaker nested in CircuitBreakResp, whose only field is the integer
 * breakPeriod. parse expects the parser on or just before an object's start, reads fields up to
 * the matching end, and ignores every name but breakPeriod.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.sysonline.scene.entity.CircuitBreakResp.CircuitBreaker;

import java.io.IOException;

public final class CircuitBreakResp$CircuitBreaker$$JsonObjectMapper extends JsonMapper<CircuitBreaker> {
  @Override
  public CircuitBreaker parse(JsonParser jsonParser) throws IOException {
    CircuitBreaker instance = new CircuitBreaker();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // This null is what leaves the outer circuitBreaker field null when the JSON value is not an
      // object.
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

  @Override
  public void parseField(CircuitBreaker instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("breakPeriod".equals(fieldName)) {
      // Values that cannot be converted read as 0.
      instance.breakPeriod = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CircuitBreaker object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Always written, so an object parsed from {} is written back as {"breakPeriod":0}.
    jsonGenerator.writeNumberField("breakPeriod", object.breakPeriod);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
