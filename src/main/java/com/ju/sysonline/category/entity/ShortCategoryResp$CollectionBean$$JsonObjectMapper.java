/*
 * Converts ShortCategoryResp.CollectionBean to and from JSON, reading "id" as a long and "videos"
 * as an array of DataTile objects handled by the DataTile mapper. parse advances to the opening
 * object, feeds each field to parseField and skips whatever value that call left unread, so other
 * keys are ignored. serialize always writes id and writes videos only when the list is non-null.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShortCategoryResp$CollectionBean$$JsonObjectMapper extends JsonMapper<ShortCategoryResp.CollectionBean> {
  /**
   * Shared by parse and serialize for each element of the videos array.
   */
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public ShortCategoryResp.CollectionBean parse(JsonParser jsonParser) throws IOException {
    ShortCategoryResp.CollectionBean instance = new ShortCategoryResp.CollectionBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, produces a null bean; the parent mapper then stores
    // that null in its collections list.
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
  public void parseField(ShortCategoryResp.CollectionBean instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // Numeric text such as "42" becomes 42, while JSON null or unconvertible text such as "abc"
      // leaves 0, which cannot be told apart from a real id of 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("videos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> tmpVideos = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tmpVideos.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.videos = tmpVideos;
      } else {
        // A videos value that is not an array, such as null, clears the list instead of leaving an
        // empty one.
        instance.videos = null;
      }
    }
  }

  @Override
  public void serialize(ShortCategoryResp.CollectionBean object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is a primitive, so it is written unconditionally; a bean that was never filled writes
    // "id":0.
    jsonGenerator.writeNumberField("id", object.id);
    java.util.List<DataTile> lslocalvideos = object.videos;
    if (lslocalvideos != null) {
      jsonGenerator.writeFieldName("videos");
      jsonGenerator.writeStartArray();
      // Null tiles are skipped, so the written array can be shorter than the list.
      for (DataTile element : lslocalvideos) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
