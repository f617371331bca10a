/*
 * Converts FiltersV2Data to and from JSON across four fields: a list of key-to-CascadeFilter
 * objects, a list of key-to-string objects, an array of StaticFilter and a key-to-string object.
 * parse reads one object field by field and routes each value through parseField. parseField
 * builds the matching collection and hands nested filter objects to the CascadeFilter and
 * StaticFilter mappers. serialize writes the fields back in a fixed order and leaves out any that
 * are null. LinkedHashMap is used for every map, so keys keep the order they had in the input.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FiltersV2Data$$JsonObjectMapper extends JsonMapper<FiltersV2Data> {
  /**
   * The nested mappers are looked up once and shared by every parse and serialize call.
   */
  private static final JsonMapper<FiltersV2Data.StaticFilter> STATICFILTER__JSONOBJECTMAPPER = LoganSquare.mapperFor(FiltersV2Data.StaticFilter.class);
  private static final JsonMapper<FiltersV2Data.CascadeFilter> CASCADEFILTER__JSONOBJECTMAPPER = LoganSquare.mapperFor(FiltersV2Data.CascadeFilter.class);

  @Override
  public FiltersV2Data parse(JsonParser jsonParser) throws IOException {
    FiltersV2Data instance = new FiltersV2Data();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one. A parser already positioned on this object, as when this mapper is called for a nested
    // value, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null, yields null. Before that, skipChildren
    // consumes a whole array value so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren consumes the whole object or array value of an unrecognised
      // field. For the handled collections the parser already sits on the closing token, where
      // skipChildren does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FiltersV2Data instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names not matched by any branch are ignored, and those fields keep their defaults.
    if ("cascadeFilters".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LinkedHashMap<String, FiltersV2Data.CascadeFilter>> collection1 = new ArrayList<LinkedHashMap<String, FiltersV2Data.CascadeFilter>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LinkedHashMap<String, FiltersV2Data.CascadeFilter> collection1_item = null;
          // An element that is not an object, such as a JSON null, is added as null, so the list
          // keeps one entry per array element. For example, [{"7":{}},null] gives a list of size 2
          // whose second entry is null.
          if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            collection1_item = new LinkedHashMap<String, FiltersV2Data.CascadeFilter>();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              // Inside an object the current token is the field name, so getText returns the key.
              String key = jsonParser.getText();
              jsonParser.nextToken();
              // A null value is stored under its key rather than dropped, so the key set matches
              // the input.
              if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                collection1_item.put(key, null);
              } else {
                collection1_item.put(key, CASCADEFILTER__JSONOBJECTMAPPER.parse(jsonParser));
              }
            }
          }
          collection1.add(collection1_item);
        }
        instance.cascadeFilters = collection1;
      } else {
        // A field that is absent never reaches this branch. A field that is present but not an
        // array, such as null, sets the field to null.
        instance.cascadeFilters = null;
      }
    } else if ("cascadeFiltersDefault".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LinkedHashMap<String, String>> collection1 = new ArrayList<LinkedHashMap<String, String>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LinkedHashMap<String, String> collection1_item = null;
          if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            collection1_item = new LinkedHashMap<String, String>();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              String key = jsonParser.getText();
              jsonParser.nextToken();
              if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                collection1_item.put(key, null);
              } else {
                // getValueAsString returns the text of scalar values, so {"3":12} stores "12"
                // under key "3".
                collection1_item.put(key, jsonParser.getValueAsString(null));
              }
            }
          }
          collection1.add(collection1_item);
        }
        instance.cascadeFiltersDefault = collection1;
      } else {
        instance.cascadeFiltersDefault = null;
      }
    } else if ("filters".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<FiltersV2Data.StaticFilter> collection = new ArrayList<FiltersV2Data.StaticFilter>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The StaticFilter mapper returns null for an element that is not an object, so the
          // array can hold nulls at those positions.
          collection.add(STATICFILTER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // The list is filled first because the element count is unknown until END_ARRAY, then
        // copied into an array of exactly that size.
        instance.filters = collection.toArray(new FiltersV2Data.StaticFilter[collection.size()]);
      } else {
        instance.filters = null;
      }
    } else if ("filtersDefault".equals(fieldName)) {
      // Only a JSON object fills the map. Any other value, including null, sets filtersDefault to
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        LinkedHashMap<String, String> mapValue = new LinkedHashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            mapValue.put(key, null);
          } else {
            mapValue.put(key, jsonParser.getValueAsString(null));
          }
        }
        instance.filtersDefault = mapValue;
      } else {
        instance.filtersDefault = null;
      }
    }
  }

  @Override
  public void serialize(FiltersV2Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so a field that was parsed as null is absent in the output and
    // stays at its default when read back.
    List<LinkedHashMap<String, FiltersV2Data.CascadeFilter>> collection1 = object.cascadeFilters;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("cascadeFilters");
      jsonGenerator.writeStartArray();
      Iterator<LinkedHashMap<String, FiltersV2Data.CascadeFilter>> collection1_iterator = collection1.iterator();
      while (collection1_iterator.hasNext()) {
        LinkedHashMap<String, FiltersV2Data.CascadeFilter> collection1_item = collection1_iterator.next();
        Map<String, FiltersV2Data.CascadeFilter> linkedHashMap = collection1_item;
        // Null list entries are skipped rather than written as null. A list [a, null, b] therefore
        // writes two objects and reads back with size 2.
        if (linkedHashMap != null) {
          linkedHashMap = collection1_item;
          if (linkedHashMap == null) {
            continue;
          }
          jsonGenerator.writeStartObject();
          {
            for (Map.Entry<String, FiltersV2Data.CascadeFilter> entry : linkedHashMap.entrySet()) {
              // Entries are written in insertion order. A null value becomes JSON null, so its key
              // is still written.
              jsonGenerator.writeFieldName(entry.getKey().toString());
              if (entry.getValue() != null) {
                // Passing true makes the nested mapper write its own braces, because the value is
                // a separate JSON object under its key.
                CASCADEFILTER__JSONOBJECTMAPPER.serialize(entry.getValue(), jsonGenerator, true);
              } else {
                jsonGenerator.writeNull();
              }
            }
          }
          jsonGenerator.writeEndObject();
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<LinkedHashMap<String, String>> collection1_default = object.cascadeFiltersDefault;
    if (collection1_default != null) {
      jsonGenerator.writeFieldName("cascadeFiltersDefault");
      jsonGenerator.writeStartArray();
      Iterator<LinkedHashMap<String, String>> collection1_iterator_default = collection1_default.iterator();
      while (collection1_iterator_default.hasNext()) {
        LinkedHashMap<String, String> collection1_item_default = collection1_iterator_default.next();
        Map<String, String> linkedHashMap = collection1_item_default;
        if (linkedHashMap != null) {
          linkedHashMap = collection1_item_default;
          if (linkedHashMap == null) {
            continue;
          }
          jsonGenerator.writeStartObject();
          {
            for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
              jsonGenerator.writeFieldName(entry.getKey().toString());
              if (entry.getValue() != null) {
                // Null values are written as JSON null, matching what parse stores for them.
                jsonGenerator.writeString(entry.getValue());
              } else {
                jsonGenerator.writeNull();
              }
            }
          }
          jsonGenerator.writeEndObject();
        }
      }
      jsonGenerator.writeEndArray();
    }
    FiltersV2Data.StaticFilter[] array2 = object.filters;
    if (array2 != null) {
      jsonGenerator.writeFieldName("filters");
      jsonGenerator.writeStartArray();
      for (FiltersV2Data.StaticFilter item : array2) {
        // Null array slots are left out, even though parse can store nulls there, so the written
        // array may be shorter than the field.
        if (item != null) {
          STATICFILTER__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written as a nested object whose keys keep their insertion order.
    Map<String, String> linkedHashMap = object.filtersDefault;
    if (linkedHashMap != null) {
      jsonGenerator.writeFieldName("filtersDefault");
      jsonGenerator.writeStartObject();
      {
        for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
          jsonGenerator.writeFieldName(entry.getKey().toString());
          if (entry.getValue() != null) {
            jsonGenerator.writeString(entry.getValue());
          } else {
            jsonGenerator.writeNull();
          }
        }
      }
      jsonGenerator.writeEndObject();
    }
    // The closing brace is written only if this call opened the object. This lets a caller embed
    // these fields in an object it writes itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
