/*
 * Converts a ShortCategoryResp to and from JSON with Jackson streaming tokens, handing each
 * element of the "collections" array to the CollectionBean mapper. parse checks that the input
 * starts an object, then walks each field name and value pair, letting parseField fill the two
 * known fields. Any nested value left unread is skipped, so unknown keys are ignored. serialize
 * writes only non-null fields, and its writeStartAndEnd flag lets a caller put these fields into
 * an object it has already opened.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShortCategoryResp$$JsonObjectMapper extends JsonMapper<ShortCategoryResp> {
  /**
   * Looked up once when the class is initialised and shared by parse and serialize for every
   * element of the collections list.
   */
  private static final JsonMapper<ShortCategoryResp.CollectionBean> COM_JU_SYSONLINE_CATEGORY_ENTITY_SHORTCATEGORYRESP_COLLECTIONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShortCategoryResp.CollectionBean.class);

  @Override
  public ShortCategoryResp parse(JsonParser jsonParser) throws IOException {
    ShortCategoryResp instance = new ShortCategoryResp();
    // A parser that has not been advanced has no current token, so it is moved onto its first
    // token; when called for an array element, the parser already sits on that element's token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or a number, yields null; skipChildren
    // consumes a whole array so the caller's loop stays aligned, and does nothing for a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, an unread object or array under an unknown key is skipped to its end; a
      // consumed collections array leaves the parser on END_ARRAY, where this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShortCategoryResp instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("collections".equals(fieldName)) {
      // Anything but an array, including JSON null, sets collections to null, while [] gives an
      // empty list; elements that are not objects are added as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShortCategoryResp.CollectionBean> tmpCollection = new ArrayList<ShortCategoryResp.CollectionBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tmpCollection.add(COM_JU_SYSONLINE_CATEGORY_ENTITY_SHORTCATEGORYRESP_COLLECTIONBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.collections = tmpCollection;
      } else {
        instance.collections = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      // JSON null, objects and arrays give null here, while numbers and booleans are stored as
      // their text.
      instance.resultCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShortCategoryResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<ShortCategoryResp.CollectionBean> lslocalcollections = object.collections;
    // A null list omits the key entirely, and null elements are dropped, so a list [a, null, b] is
    // written as a two-object array.
    if (lslocalcollections != null) {
      jsonGenerator.writeFieldName("collections");
      jsonGenerator.writeStartArray();
      for (ShortCategoryResp.CollectionBean element : lslocalcollections) {
        if (element != null) {
          COM_JU_SYSONLINE_CATEGORY_ENTITY_SHORTCATEGORYRESP_COLLECTIONBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.resultCode != null) {
      jsonGenerator.writeStringField("resultCode", object.resultCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
