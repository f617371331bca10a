/*
 * Reads and writes a StaticFilter: a flat record of string fields plus canNotSelect, with a list
 * of string lists in values. parse steps through the object's fields, and parseField assigns each
 * recognised name. No other mapper is used, so values is the only nesting. serialize writes the
 * fields in a fixed order and skips null strings. rowIndex is neither read nor written, so a
 * parsed instance keeps its initial -1 and any later value is lost on a round trip.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FiltersV2Data$StaticFilter$$JsonObjectMapper extends JsonMapper<FiltersV2Data.StaticFilter> {
  @Override
  public FiltersV2Data.StaticFilter parse(JsonParser jsonParser) throws IOException {
    FiltersV2Data.StaticFilter instance = new FiltersV2Data.StaticFilter();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an element that is not an object produces null, and the filters array of
    // FiltersV2Data stores that null as it is.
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
  public void parseField(FiltersV2Data.StaticFilter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("canNotSelect".equals(fieldName)) {
      // getValueAsInt gives 0 for a null or unconvertible token. An absent field also leaves 0.
      instance.canNotSelect = jsonParser.getValueAsInt();
    } else if ("entranceContent".equals(fieldName)) {
      instance.entranceContent = jsonParser.getValueAsString(null);
    } else if ("fieldName".equals(fieldName)) {
      instance.fieldName = jsonParser.getValueAsString(null);
    } else if ("fieldType".equals(fieldName)) {
      instance.fieldType = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("values".equals(fieldName)) {
      // values must be an array of arrays. For example, [["1","A"],["2","B"]] becomes two lists of
      // two strings each. Any other value sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<List<String>> collection = new ArrayList<List<String>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          List<String> collection_item = null;
          // An element that is not an array, such as null, adds a null inner list, so positions
          // line up with the input.
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            collection_item = new ArrayList<String>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              // Each inner element becomes its string form. A JSON null element becomes a null
              // entry, and the number 3 becomes "3".
              collection_item.add(jsonParser.getValueAsString(null));
            }
          }
          collection.add(collection_item);
        }
        instance.values = collection;
      } else {
        instance.values = null;
      }
    } else if ("valuesPrefix".equals(fieldName)) {
      instance.valuesPrefix = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FiltersV2Data.StaticFilter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // canNotSelect is always written, even when it is 0, because it is a primitive.
    jsonGenerator.writeNumberField("canNotSelect", object.canNotSelect);
    if (object.entranceContent != null) {
      jsonGenerator.writeStringField("entranceContent", object.entranceContent);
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
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    List<List<String>> collection = object.values;
    if (collection != null) {
      jsonGenerator.writeFieldName("values");
      jsonGenerator.writeStartArray();
      Iterator<List<String>> collection_iterator = collection.iterator();
      while (collection_iterator.hasNext()) {
        List<String> collection_item = collection_iterator.next();
        List<String> linkedHashMap = collection_item;
        // Null inner lists are skipped, so [["a"],null] writes back as [["a"]].
        if (linkedHashMap != null) {
          linkedHashMap = collection_item;
          if (linkedHashMap == null) {
            continue;
          }
          jsonGenerator.writeStartArray();
          {
            for (String item : linkedHashMap) {
              // Null strings inside an inner list are dropped too. ["a",null,"b"] writes as
              // ["a","b"], which moves "b" from index 2 to index 1.
              if (item != null) {
                jsonGenerator.writeString(item);
              }
            }
          }
          jsonGenerator.writeEndArray();
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.valuesPrefix != null) {
      jsonGenerator.writeStringField("valuesPrefix", object.valuesPrefix);
    }
    if (object.vipId != null) {
      jsonGenerator.writeStringField("vipId", object.vipId);
    }
    // Closed only when this call opened the object, so a caller can embed these fields in its own
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
