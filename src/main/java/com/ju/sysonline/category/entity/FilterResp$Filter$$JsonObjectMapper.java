/*
 * Reads and writes one FilterResp.Filter as JSON: three string fields and values, an array of
 * string arrays. parseField builds the nested lists token by token. serialize writes each string
 * field only when it is non-null, writes values only when the list is non-null, and skips null
 * entries at both levels.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FilterResp$Filter$$JsonObjectMapper extends JsonMapper<FilterResp.Filter> {
  @Override
  public FilterResp.Filter parse(JsonParser jsonParser) throws IOException {
    FilterResp.Filter instance = new FilterResp.Filter();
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
  public void parseField(FilterResp.Filter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fieldName".equals(fieldName)) {
      instance.fieldName = jsonParser.getValueAsString(null);
    } else if ("fieldType".equals(fieldName)) {
      instance.fieldType = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("values".equals(fieldName)) {
      // Example: [["11","aa"],["14","aa"]] becomes a list of two lists, each holding two strings.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<List<String>> collection2 = new ArrayList<List<String>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ArrayList<String> collection2_entry1 = null;
          // An entry that is not an array, such as null or a bare string, is stored as a null
          // entry.
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<String> collection2_entry1_collection = new ArrayList<String>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              // Numbers inside an inner array come back as their text, so 11 is read as "11"; a
              // JSON null is read as null.
              String item2_entry = jsonParser.getValueAsString(null);
              collection2_entry1_collection.add(item2_entry);
            }
            collection2_entry1 = collection2_entry1_collection;
          }
          collection2.add(collection2_entry1);
        }
        instance.values = collection2;
      } else {
        // A non-array value sets values to null.
        instance.values = null;
      }
    }
  }

  @Override
  public void serialize(FilterResp.Filter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.fieldName != null) {
      jsonGenerator.writeStringField("fieldName", object.fieldName);
    }
    if (object.fieldType != null) {
      jsonGenerator.writeStringField("fieldType", object.fieldType);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    List<List<String>> list2 = object.values;
    if (list2 != null) {
      jsonGenerator.writeFieldName("values");
      jsonGenerator.writeStartArray();
      for (List<String> list2_entry0 : list2) {
        // A null inner list is left out entirely, and null strings inside a list are left out as
        // well, so ["11", null] is written as ["11"].
        if (list2_entry0 != null) {
          if (list2_entry0 != null) {
            jsonGenerator.writeStartArray();
            for (String item0 : list2_entry0) {
              if (item0 != null) {
                jsonGenerator.writeString(item0);
              }
            }
            jsonGenerator.writeEndArray();
          }
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
