/*
 * Maps the batch price response between JSON and BatchPriceInfoResp for LoganSquare, reading
 * through a Jackson streaming parser and writing through a generator. parse walks one JSON object
 * and hands each field to parseField, which fills resultCode, msg and the goodsPriceList array,
 * sending each array element to the GoodsPrice mapper held in a static field. serialize writes
 * only non-null fields, so a missing field and a JSON null both read back as null.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BatchPriceInfoResp$$JsonObjectMapper extends JsonMapper<BatchPriceInfoResp> {
  private static final JsonMapper<BatchPriceInfoResp.GoodsPrice> COM_JU_SYSBOS_ENTITY_PRICE_BATCHPRICEINFORESP_GOODSPRICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchPriceInfoResp.GoodsPrice.class);

  @Override
  public BatchPriceInfoResp parse(JsonParser jsonParser) throws IOException {
    BatchPriceInfoResp instance = new BatchPriceInfoResp();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a
    // value, as when an enclosing mapper calls in, is left in place.
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    // Anything but an object, such as a JSON null or a number, yields null; skipChildren consumes
    // an array value so the caller continues past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME; nextToken moves onto its value, and skipChildren
    // afterwards jumps over any object or array that parseField left unread, such as an unknown
    // field.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchPriceInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goodsPriceList".equals(fieldName)) {
      // A non-array value, including JSON null, sets the list to null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BatchPriceInfoResp.GoodsPrice> collection1 = new ArrayList<BatchPriceInfoResp.GoodsPrice>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BatchPriceInfoResp.GoodsPrice item1;
          // Non-object elements parse to null and are still added, so [{"resourceId":5}, 7] gives
          // two entries, the second null.
          item1 = COM_JU_SYSBOS_ENTITY_PRICE_BATCHPRICEINFORESP_GOODSPRICE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.goodsPriceList = collection1;
      } else {
        instance.goodsPriceList = null;
      }
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
  }

  @Override
  public void serialize(BatchPriceInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<BatchPriceInfoResp.GoodsPrice> list1 = object.goodsPriceList;
    if (list1 != null) {
      jsonGenerator.writeFieldName("goodsPriceList");
      jsonGenerator.writeStartArray();
      for (BatchPriceInfoResp.GoodsPrice element1 : list1) {
        // Null entries are dropped here, so that list is written back with one element.
        if (element1 != null) {
          COM_JU_SYSBOS_ENTITY_PRICE_BATCHPRICEINFORESP_GOODSPRICE__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    if (object.resultCode != null) {
      jsonGenerator.writeNumberField("resultCode", object.resultCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
