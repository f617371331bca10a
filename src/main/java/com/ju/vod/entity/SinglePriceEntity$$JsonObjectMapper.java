/*
 * Maps SinglePriceEntity to and from JSON through streaming Jackson tokens. Only "goodsPriceList"
 * is handled here, each element going through the PriceDetailResp mapper; every other field is
 * delegated to the BaseRespnose mapper, so inherited fields share the same JSON object.
 */
package com.ju.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SinglePriceEntity$$JsonObjectMapper extends JsonMapper<SinglePriceEntity> {
  /**
   * Handles the fields SinglePriceEntity inherits, for both reading and writing.
   */
  private static final JsonMapper<com.ju.syscommon.entity.responese.BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(com.ju.syscommon.entity.responese.BaseRespnose.class);
  private static final JsonMapper<com.ju.sysbos.entity.price.PriceDetailResp> COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysbos.entity.price.PriceDetailResp.class);

  @Override
  public SinglePriceEntity parse(JsonParser jsonParser) throws IOException {
    SinglePriceEntity instance = new SinglePriceEntity();
    // A parser not yet advanced has no current token, so it is moved onto the first one before
    // checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or an array, is skipped whole and yields null rather
    // than an empty entity.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField left unread, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SinglePriceEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goodsPriceList".equals(fieldName)) {
      // A non-array value, including JSON null, clears the list instead of failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<com.ju.sysbos.entity.price.PriceDetailResp> collection = new ArrayList<com.ju.sysbos.entity.price.PriceDetailResp>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setGoodsPriceList(collection);
      } else {
        instance.setGoodsPriceList(null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SinglePriceEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list omits the key entirely rather than writing JSON null.
    final List<com.ju.sysbos.entity.price.PriceDetailResp> lstGoodsPriceList = object.getGoodsPriceList();
    if (lstGoodsPriceList != null) {
      jsonGenerator.writeFieldName("goodsPriceList");
      jsonGenerator.writeStartArray();
      for (com.ju.sysbos.entity.price.PriceDetailResp element : lstGoodsPriceList) {
        // Null elements are dropped, so the written array can be shorter than the list.
        if (element != null) {
          COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // False makes the parent write its fields into this open object instead of starting a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
