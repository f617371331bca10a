/*
 * Reads and writes the JSON for ShortCategoryShowBean.ParseBean, whose only mapped field is the
 * "collections" array of ShortVideoShowBean. parse walks the object's fields and hands each one to
 * parseField. parseField builds the list element by element with a shared ShortVideoShowBean
 * mapper, and serialize writes it back with the same mapper.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

public final class ShortCategoryShowBean$ParseBean$$JsonObjectMapper extends JsonMapper<ShortCategoryShowBean.ParseBean> {
  /**
   * Static, so every instance of this mapper shares one ShortVideoShowBean mapper looked up once.
   */
  private static final JsonMapper<ShortVideoShowBean> COM_JU_COMPONENT_COMMON_SHORTVIDEO_BEAN_SHORTVIDEOSHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShortVideoShowBean.class);

  public ShortCategoryShowBean.ParseBean parse(JsonParser jsonParser) throws IOException {
    ShortCategoryShowBean.ParseBean instance = new ShortCategoryShowBean.ParseBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not a JSON object is skipped whole and null is returned, so callers must
    // handle a null bean.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ShortCategoryShowBean.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any other field name is ignored here, and parse's skipChildren then passes over its value.
    if ("collections".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<ShortVideoShowBean> collectionsDeserialized2 = new java.util.ArrayList<ShortVideoShowBean>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          ShortVideoShowBean item2;
          // Each element is parsed separately; an element that is not an object comes back as null
          // and is still added, so [{...}, 5] yields a two-entry list with a null second entry.
          item2 = COM_JU_COMPONENT_COMMON_SHORTVIDEO_BEAN_SHORTVIDEOSHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collectionsDeserialized2.add(item2);
        }
        instance.collections = collectionsDeserialized2;
      } else {
        // Any non-array value, including JSON null, clears the list rather than leaving an earlier
        // value.
        instance.collections = null;
      }
    }
  }

  public void serialize(ShortCategoryShowBean.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<ShortVideoShowBean> lcollections = object.collections;
    // A null list writes no "collections" key at all, whereas an empty list writes
    // "collections":[].
    if (lcollections != null) {
      jsonGenerator.writeFieldName("collections");
      jsonGenerator.writeStartArray();
      for (ShortVideoShowBean objectcollections : lcollections) {
        // Null entries are dropped, so a list of [a, null, b] is written as a two-element array.
        if (objectcollections != null) {
          COM_JU_COMPONENT_COMMON_SHORTVIDEO_BEAN_SHORTVIDEOSHOWBEAN__JSONOBJECTMAPPER.serialize(objectcollections, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
