/*
 * Reads and writes FocusPlayVideoHighlights objects as JSON with Jackson's streaming API. parse
 * walks the fields of one object and hands each to parseField, which fills type, url and the value
 * string array and ignores unknown keys. serialize writes those three back, leaving out any that
 * are null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FocusPlayVideoHighlights$$JsonObjectMapper extends JsonMapper<FocusPlayVideoHighlights> {
  /**
   * Returns null when the input does not begin an object, for example a JSON array or null, after
   * skipping past any array so the parser stays in step.
   */
  public FocusPlayVideoHighlights parse(JsonParser jsonParser) throws IOException {
    FocusPlayVideoHighlights instance = new FocusPlayVideoHighlights();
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
      // Passes over any object or array value that parseField did not read. For value, the loop in
      // parseField has already stopped on END_ARRAY, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(FocusPlayVideoHighlights instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
    else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
    else if ("value".equals(fieldName)) {
      // Anything other than an array, JSON null included, leaves value null rather than an empty
      // array; an empty [] gives a zero-length array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Non-text elements such as null are stored as null entries.
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.value = collection1.toArray(new String[collection1.size()]);
      }
      else {
        instance.value = null;
      }
    }
  }

  public void serialize(FocusPlayVideoHighlights object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    String[] lsttmp = object.value;
    if (lsttmp != null) {
      jsonGenerator.writeFieldName("value");
      jsonGenerator.writeStartArray();
      // Null elements are dropped, so ["a", null, "b"] is written as ["a","b"] and reads back with
      // length 2, not 3.
      for (String stmp : lsttmp) {
        if (stmp != null) {
          jsonGenerator.writeString(stmp);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
