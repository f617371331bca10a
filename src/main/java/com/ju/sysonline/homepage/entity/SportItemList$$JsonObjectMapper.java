/*
 * Maps SportItemList to and from JSON. parse reads one object and hands each key's value to
 * parseField, which keeps itemId and itemName and drops any other key. serialize always writes
 * itemId and writes itemName only when it is set.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SportItemList$$JsonObjectMapper extends JsonMapper<SportItemList> {
  @Override
  public SportItemList parse(JsonParser jsonParser) throws IOException {
    SportItemList instance = new SportItemList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level array or scalar is skipped and returns null, so callers must check the result
    // before using it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser at the end of the value, so the next nextToken lands on the following
      // key or on the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SportItemList instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("itemId".equals(fieldName)) {
      instance.itemId = jsonParser.getValueAsInt();
    } else if ("itemName".equals(fieldName)) {
      instance.itemName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SportItemList object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("itemId", object.itemId);
    if (object.itemName != null) {
      jsonGenerator.writeStringField("itemName", object.itemName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
