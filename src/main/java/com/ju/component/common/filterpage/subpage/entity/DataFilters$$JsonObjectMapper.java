package com.ju.component.common.filterpage.subpage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps DataFilters to and from JSON. values is an array of string arrays; the lists are mutable,
 * since the filtrate callback inserts a "no filter" entry in front.
 */
public final class DataFilters$$JsonObjectMapper extends JsonMapper<DataFilters> {

  @Override
  public DataFilters parse(JsonParser jsonParser) throws IOException {
    DataFilters instance = new DataFilters();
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
  public void parseField(DataFilters instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("fieldName".equals(fieldName)) {
      instance.setFieldName(jsonParser.getValueAsString(null));
    } else if ("fieldType".equals(fieldName)) {
      instance.setFieldType(jsonParser.getValueAsString(null));
    } else if ("values".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<List<String>> values = new ArrayList<List<String>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            List<String> pair = new ArrayList<String>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              pair.add(jsonParser.getValueAsString(null));
            }
            values.add(pair);
          } else {
            jsonParser.skipChildren();
          }
        }
        instance.setValues(values);
      } else {
        instance.setValues(null);
      }
    }
  }

  @Override
  public void serialize(DataFilters object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getFieldName() != null) {
      jsonGenerator.writeStringField("fieldName", object.getFieldName());
    }
    if (object.getFieldType() != null) {
      jsonGenerator.writeStringField("fieldType", object.getFieldType());
    }
    List<List<String>> values = object.getValues();
    if (values != null) {
      jsonGenerator.writeFieldName("values");
      jsonGenerator.writeStartArray();
      for (List<String> pair : values) {
        if (pair != null) {
          jsonGenerator.writeStartArray();
          for (String value : pair) {
            jsonGenerator.writeString(value);
          }
          jsonGenerator.writeEndArray();
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
