/*
 * Reads and writes SinglePriceInfoResponse JSON. It handles four own fields and passes other keys
 * to the BaseRespnose mapper. goodsPriceList is built one element at a time through the
 * FeeDetailBean mapper. parse calls parseField once per key, and serialize writes own fields
 * before the parent's in the same object.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SinglePriceInfoResponse$$JsonObjectMapper extends JsonMapper<SinglePriceInfoResponse> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  /**
   * Shared element mapper for goodsPriceList, used both when parsing and when writing.
   */
  private static final JsonMapper<FeeDetailBean> COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeeDetailBean.class);

  /**
   * Returns null, after skipping the value, when the top-level token is not the start of an
   * object.
   */
  public SinglePriceInfoResponse parse(JsonParser jsonParser) throws IOException {
    SinglePriceInfoResponse instance = new SinglePriceInfoResponse();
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

  public void parseField(SinglePriceInfoResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buttonDesc".equals(fieldName)) {
      instance.setButtonDesc(jsonParser.getValueAsString(null));
    } else if ("goodsPriceList".equals(fieldName)) {
      // A JSON null or any other non-array value sets the list to null rather than to an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FeeDetailBean> collection1 = new ArrayList<FeeDetailBean>();
        // Each nextToken moves onto one element. A non-object element makes the element mapper
        // return null, and that null is still added. So [{...}, 5] gives a two-item list whose
        // second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FeeDetailBean item;
          item = COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item);
        }
        instance.setGoodsPriceList(collection1);
      } else {
        instance.setGoodsPriceList(null);
      }
    } else if ("isSupportVip".equals(fieldName)) {
      // Missing text or text that is not a number reads as 0.
      instance.setIsSupportVip(jsonParser.getValueAsInt());
    } else if ("msg".equals(fieldName)) {
      instance.setMsg(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(SinglePriceInfoResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getButtonDesc() != null) {
      jsonGenerator.writeStringField("buttonDesc", object.getButtonDesc());
    }
    List<FeeDetailBean> lkey1 = object.getGoodsPriceList();
    if (lkey1 != null) {
      jsonGenerator.writeFieldName("goodsPriceList");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so the two-item list above is written as a one-element array.
      for (FeeDetailBean element1 : lkey1) {
        if (element1 != null) {
          COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written even when it is 0, unlike buttonDesc and msg, which are left out when null.
    jsonGenerator.writeNumberField("isSupportVip", object.getIsSupportVip());
    if (object.getMsg() != null) {
      jsonGenerator.writeStringField("msg", object.getMsg());
    }
    // false writes the inherited fields into this same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
