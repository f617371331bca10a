/*
 * Reads and writes one CascadeFilter node, whose values field maps keys to further CascadeFilter
 * nodes and so forms a tree of any depth. parseField and serialize both recurse through a
 * CascadeFilter mapper for each non-null child, so call depth follows the JSON nesting depth.
 * String fields are written back only when they are non-null, but canNotSelect is always written.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FiltersV2Data$CascadeFilter$$JsonObjectMapper extends JsonMapper<FiltersV2Data.CascadeFilter> {
  /**
   * A mapper for this same class, looked up once, handles every child in values.
   */
  private static final JsonMapper<FiltersV2Data.CascadeFilter> CASCADEFILTER__JSONOBJECTMAPPER = LoganSquare.mapperFor(FiltersV2Data.CascadeFilter.class);

  @Override
  public FiltersV2Data.CascadeFilter parse(JsonParser jsonParser) throws IOException {
    FiltersV2Data.CascadeFilter instance = new FiltersV2Data.CascadeFilter();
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
  public void parseField(FiltersV2Data.CascadeFilter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("canNotSelect".equals(fieldName)) {
      // getValueAsInt gives 0 for tokens it cannot convert, such as null. An absent flag also
      // stays 0, the int default.
      instance.canNotSelect = jsonParser.getValueAsInt();
    } else if ("fieldName".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null and the text of other scalars; for
      // example, the number 5 becomes "5".
      instance.fieldName = jsonParser.getValueAsString(null);
    } else if ("fieldType".equals(fieldName)) {
      instance.fieldType = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("values".equals(fieldName)) {
      // When values is not an object, as in a leaf whose values is null, values stays null and
      // serialize then omits the field.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        LinkedHashMap<String, FiltersV2Data.CascadeFilter> mapValue = new LinkedHashMap<String, FiltersV2Data.CascadeFilter>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            mapValue.put(key, null);
          } else {
            // Each child is parsed recursively from its START_OBJECT token. A child that is not an
            // object comes back as null.
            mapValue.put(key, CASCADEFILTER__JSONOBJECTMAPPER.parse(jsonParser));
          }
        }
        instance.values = mapValue;
      } else {
        instance.values = null;
      }
    }
  }

  @Override
  public void serialize(FiltersV2Data.CascadeFilter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // canNotSelect is a primitive, so it is always written, even when it is 0. A node parsed
    // without the field therefore gains an explicit 0 on output.
    jsonGenerator.writeNumberField("canNotSelect", object.canNotSelect);
    if (object.fieldName != null) {
      jsonGenerator.writeStringField("fieldName", object.fieldName);
    }
    if (object.fieldType != null) {
      jsonGenerator.writeStringField("fieldType", object.fieldType);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    Map<String, FiltersV2Data.CascadeFilter> linkedHashMap = object.values;
    if (linkedHashMap != null) {
      jsonGenerator.writeFieldName("values");
      jsonGenerator.writeStartObject();
      {
        for (Map.Entry<String, FiltersV2Data.CascadeFilter> entry : linkedHashMap.entrySet()) {
          jsonGenerator.writeFieldName(entry.getKey().toString());
          if (entry.getValue() != null) {
            // Each child writes its own braces because it is a value under its key.
            CASCADEFILTER__JSONOBJECTMAPPER.serialize(entry.getValue(), jsonGenerator, true);
          } else {
            jsonGenerator.writeNull();
          }
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (writeStartAndEnd) {
      // Closed only when this call opened the object.
      jsonGenerator.writeEndObject();
    }
  }
}
