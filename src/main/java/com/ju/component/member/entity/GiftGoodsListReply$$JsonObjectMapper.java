/*
 * Converts GiftGoodsListReply to and from JSON. It reads and writes only its "productList" array,
 * and each element goes through the ProductInfo mapper. parse walks one object's fields and lets
 * parseField pick out the array. serialize writes the list back as an array under the same key, or
 * writes an empty object when the list is null.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GiftGoodsListReply$$JsonObjectMapper extends JsonMapper<GiftGoodsListReply> {
  /**
   * The element mapper is resolved once, when the class initialises, and shared by parsing and
   * writing.
   */
  private static final JsonMapper<ProductInfo> COM_JU_COMPONENT_MEMBER_ENTITY_PRODUCTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductInfo.class);

  public GiftGoodsListReply parse(JsonParser jsonParser) throws IOException {
    GiftGoodsListReply instance = new GiftGoodsListReply();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input returns null, and skipChildren moves past an array so the surrounding
    // parse stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past anything parseField did not consume, for example an object under an unknown
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(GiftGoodsListReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProductInfo> collection1 = new ArrayList<ProductInfo>();
        // Each element is parsed as an object. A JSON null element becomes a null entry, so
        // [{...}, null] gives a list of size two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProductInfo item1 = COM_JU_COMPONENT_MEMBER_ENTITY_PRODUCTINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.productList = collection1;
      } else {
        // A non-array value, such as JSON null, sets productList to null rather than an empty
        // list.
        instance.productList = null;
      }
    }
  }

  public void serialize(GiftGoodsListReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ProductInfo> lista = object.productList;
    if (lista != null) {
      jsonGenerator.writeFieldName("productList");
      jsonGenerator.writeStartArray();
      for (ProductInfo productInfo1 : lista) {
        // Null entries are skipped on output, so the list above is written back with one element.
        if (productInfo1 != null) {
          COM_JU_COMPONENT_MEMBER_ENTITY_PRODUCTINFO__JSONOBJECTMAPPER.serialize(productInfo1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
