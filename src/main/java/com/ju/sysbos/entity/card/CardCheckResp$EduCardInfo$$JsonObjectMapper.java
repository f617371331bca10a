/*
 * Reads and writes CardCheckResp.EduCardInfo, whose only key, productList, is an array of Product
 * objects. Each element is passed to the shared Product mapper in both directions, and null
 * entries are handled differently when reading and when writing.
 */
package com.ju.sysbos.entity.card;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CardCheckResp$EduCardInfo$$JsonObjectMapper extends JsonMapper<CardCheckResp.EduCardInfo> {
  /**
   * This shared mapper turns each array element into a Product.
   */
  private static final JsonMapper<CardCheckResp.Product> COM_JU_SYSBOS_ENTITY_CARD_CARDCHECKRESP_PRODUCT__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardCheckResp.Product.class);

  public CardCheckResp.EduCardInfo parse(JsonParser jsonParser) throws IOException {
    CardCheckResp.EduCardInfo instance = new CardCheckResp.EduCardInfo();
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

  public void parseField(CardCheckResp.EduCardInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productList".equals(fieldName)) {
      // Any value that is not an array gives a null list, including JSON null. An object value is
      // then skipped by the skipChildren call in parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CardCheckResp.Product> collection1 = new ArrayList<CardCheckResp.Product>();
        // Each element is parsed in place. An element that is JSON null, a number or a nested
        // array makes the Product mapper return null, and that null is still added to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSBOS_ENTITY_CARD_CARDCHECKRESP_PRODUCT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.productList = collection1;
      } else {
        instance.productList = null;
      }
    }
  }

  public void serialize(CardCheckResp.EduCardInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CardCheckResp.Product> lslist1 = object.productList;
    // A null list leaves the key out entirely, while an empty list is written as "productList":[].
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("productList");
      jsonGenerator.writeStartArray();


      for (CardCheckResp.Product _item : lslist1) {
        // Null entries are not written, so a list read from [null, {...}] is written back with one
        // element.
        if (_item != null) {
          COM_JU_SYSBOS_ENTITY_CARD_CARDCHECKRESP_PRODUCT__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
