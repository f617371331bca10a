/*
 * Reads and writes ShortCategoryShowBean.ParseBean as JSON with a single mapped field,
 * "collections". That field is a JSON array of ShortVideoShowBean objects, each passed through one
 * shared ShortVideoShowBean mapper and held as a List. parse walks one object and passes each
 * field to parseField; names other than "collections" are ignored and their values skipped.
 */
package com.ju.vod.main.detail.entity.middle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShortCategoryShowBean$ParseBean$$JsonObjectMapper extends JsonMapper<ShortCategoryShowBean.ParseBean> {
  private static final JsonMapper<ShortVideoShowBean> SHORT_VIDEO_SHOW_BEAN_MAPPER = LoganSquare.mapperFor(ShortVideoShowBean.class);


  @Override
  public ShortCategoryShowBean.ParseBean parse(JsonParser jsonParser) throws IOException {
    ShortCategoryShowBean.ParseBean instance = new ShortCategoryShowBean.ParseBean();
    // Moves a parser that has not started onto its first token; a non-object value then gives
    // null.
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
  public void parseField(ShortCategoryShowBean.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("collections".equals(fieldName)) {
      // A non-array value, JSON null among them, sets collections to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                
        List<ShortVideoShowBean> collection1 = new ArrayList<ShortVideoShowBean>();
        // Elements are read until END_ARRAY. For an array of 4 objects the list holds 4 items, and
        // an element the mapper returns as null is still added.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ShortVideoShowBean item1;

          item1 = SHORT_VIDEO_SHOW_BEAN_MAPPER.parse(jsonParser);
                    
          collection1.add(item1);
        }
        instance.collections = collection1;
      } else {
        instance.collections = null;
      }
    }
  }


  @Override
  public void serialize(ShortCategoryShowBean.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
        
    List<ShortVideoShowBean> lslist = object.collections;
    if (lslist != null) {
      jsonGenerator.writeFieldName("collections");

      jsonGenerator.writeStartArray();

      for (ShortVideoShowBean lslistItem : lslist) {
        // Null items are skipped on output, so the written array can be shorter than the list.
        if (lslistItem != null) {
          SHORT_VIDEO_SHOW_BEAN_MAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
