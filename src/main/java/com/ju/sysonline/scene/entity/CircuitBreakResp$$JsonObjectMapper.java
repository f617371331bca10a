/*
 * Reads and writes CircuitBreakResp as JSON: a nested circuitBreaker object plus the startBreak
 * and endBreak longs. parse walks the object and passes each field to parseField. parseField hands
 * circuitBreaker to the CircuitBreaker mapper, reads the two longs directly and skips unknown
 * fields. serialize writes the same three names back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.sysonline.scene.entity.CircuitBreakResp.CircuitBreaker;

import java.io.IOException;

public final class CircuitBreakResp$$JsonObjectMapper extends JsonMapper<CircuitBreakResp> {
	private static final JsonMapper<CircuitBreaker> circuitBreakerMapper = LoganSquare.mapperFor(CircuitBreaker.class);

  @Override
  public CircuitBreakResp parse(JsonParser jsonParser) throws IOException {
    CircuitBreakResp instance = new CircuitBreakResp();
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

  @Override
  public void parseField(CircuitBreakResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("circuitBreaker".equals(fieldName)) {
      // A non-object value such as null makes the nested mapper return null, so circuitBreaker
      // ends up null.
      instance.circuitBreaker = circuitBreakerMapper.parse(jsonParser);
    } else if ("endBreak".equals(fieldName)) {
      // Read as a long, so a value beyond the int range such as 3000000000 is not cut short.
      // Non-numeric input becomes 0.
      instance.endBreak = jsonParser.getValueAsLong();
    } else if ("startBreak".equals(fieldName)) {
      instance.startBreak = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(CircuitBreakResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The nested object is left out when null, while both longs below are always written, as 0 if
    // never set.
    if (object.circuitBreaker != null) {
      jsonGenerator.writeFieldName("circuitBreaker");
      // true makes the nested mapper open and close its own object right after the field name.
      circuitBreakerMapper.serialize(object.circuitBreaker, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("endBreak", object.endBreak);
    jsonGenerator.writeNumberField("startBreak", object.startBreak);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
