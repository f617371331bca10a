/*
 * Reads and writes one BeanCategoryMode as a JSON object holding a category string array and a
 * mode string. parse loops over the object's fields and passes each one to parseField, then skips
 * any structured value that was not used. serialize writes each field only when it is non-null.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SpInfoVod$BeanCategoryMode$$JsonObjectMapper extends JsonMapper<SpInfoVod.BeanCategoryMode> {


  @Override
  public SpInfoVod.BeanCategoryMode parse(JsonParser jsonParser) throws IOException {
    SpInfoVod.BeanCategoryMode instance = new SpInfoVod.BeanCategoryMode();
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
  public void parseField(SpInfoVod.BeanCategoryMode instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category".equals(fieldName)) {
      // Each element is read with getValueAsString(null), so a JSON null inside the array adds a
      // null entry: ["a",null] gives a two-element list. A value that is not an array, including
      // JSON null, sets category to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.setCategory(collection);
      } else {
        // Null here is different from an empty list: [] gives an empty ArrayList, and serialize
        // writes it back as [].
        instance.setCategory(null);
      }
    } else if ("mode".equals(fieldName)) {
      instance.setMode(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SpInfoVod.BeanCategoryMode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<String> lcategory = object.getCategory();
    if (lcategory != null) {
      jsonGenerator.writeFieldName("category");
      jsonGenerator.writeStartArray();

      for (String element : lcategory) {
        // Null entries are dropped on write, so ["a",null] read earlier writes back as ["a"].
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // A null mode is omitted rather than written as JSON null.
    if (object.getMode() != null) {
      jsonGenerator.writeStringField("mode", object.getMode());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
