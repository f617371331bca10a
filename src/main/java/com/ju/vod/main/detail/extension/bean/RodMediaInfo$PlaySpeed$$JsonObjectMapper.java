/*
 * Converts PlaySpeed objects, each holding a title, a status and a "command" map from string keys
 * to integers. The VideoInfo mapper calls it once for each item of its "speeds" array. parse loops
 * over the fields and parseField fills the three known ones. serialize writes the map first, then
 * status, then title when present.
 */
package com.ju.vod.main.detail.extension.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class RodMediaInfo$PlaySpeed$$JsonObjectMapper extends JsonMapper<RodMediaInfo.PlaySpeed> {
  @Override
  public RodMediaInfo.PlaySpeed parse(JsonParser jsonParser) throws IOException {
    RodMediaInfo.PlaySpeed instance = new RodMediaInfo.PlaySpeed();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(RodMediaInfo.PlaySpeed instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("command".equals(fieldName)) {
      // Only a JSON object builds a map. Any other value for "command", including null, stores
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, Integer> map1 = new HashMap<String, Integer>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // The current token is the field name here, so getText returns the map key. A repeated
          // key overwrites the earlier entry in the HashMap.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null is kept as a null entry. Any other value goes through getValueAsInt, so
          // true becomes 1 and a non-numeric string becomes 0.
          Integer value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt()));
          map1.put(key, value);
        }
        instance.command = map1;
      } else {
        instance.command = null;
      }
    } else if ("status".equals(fieldName)) {
      // A missing status keeps the class default of 0.
      instance.status = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RodMediaInfo.PlaySpeed object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, Integer> lmap = object.command;
    if (lmap != null) {
      jsonGenerator.writeFieldName("command");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, Integer> entry : lmap.entrySet()) {
        // Map keys are written as field names in the HashMap's iteration order, which need not
        // match the input order.
        jsonGenerator.writeFieldName((entry.getKey()).toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeNumber(entry.getValue());
        } else {
          // Null map values are written as JSON null, so a null entry read by parseField survives
          // a round trip.
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    // status is always written. title is omitted when null.
    jsonGenerator.writeNumberField("status", object.status);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
