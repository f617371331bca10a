/*
 * Converts MiniVideoPriceEntity to and from JSON using the LoganSquare and Jackson streaming APIs.
 * parse walks the fields of the top-level object and passes each name to parseField, which calls
 * the matching setter. serialize writes the non-null fields back under the same names. In both
 * directions, the goodsPriceList elements go to the shared FeeDetailBean mapper, so nested price
 * objects follow that mapper's rules.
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

public final class MiniVideoPriceEntity$$JsonObjectMapper extends JsonMapper<MiniVideoPriceEntity> {
  /**
   * Looked up once when the class loads and reused for every goodsPriceList element, in both
   * parsing and writing.
   */
  private static final JsonMapper<com.ju.sysbos.entity.price.FeeDetailBean> COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysbos.entity.price.FeeDetailBean.class);

  @Override
  public MiniVideoPriceEntity parse(JsonParser jsonParser) throws IOException {
    MiniVideoPriceEntity instance = new MiniVideoPriceEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A start token that is not an object, such as a JSON null or an array, makes parse return
    // null instead of an instance; for an array, skipChildren first moves the parser past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a scalar value this does nothing. After an unknown field whose value is an object or
      // array, it skips to the matching end so the next nextToken lands on a field name. A parsed
      // goodsPriceList already leaves the parser on END_ARRAY, where this is also a no-op.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MiniVideoPriceEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buttonDesc".equals(fieldName)) {
      instance.setButtonDesc(jsonParser.getValueAsString(null));
    } else if ("goodsPriceList".equals(fieldName)) {
      // Any value other than an array, including JSON null, sets the list to null rather than to
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<com.ju.sysbos.entity.price.FeeDetailBean> list = new ArrayList<com.ju.sysbos.entity.price.FeeDetailBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setGoodsPriceList(list);
      } else {
        instance.setGoodsPriceList(null);
      }
    } else if ("isSupportVip".equals(fieldName)) {
      // Jackson converts numeric text, so "1" gives 1, while JSON null or unparsable text such as
      // "yes" gives 0.
      instance.setIsSupportVip(jsonParser.getValueAsInt());
    } else if ("msg".equals(fieldName)) {
      instance.setMsg(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(MiniVideoPriceEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.getButtonDesc() != null) {
      jsonGenerator.writeStringField("buttonDesc", object.getButtonDesc());
    }
    
    // Null items are dropped, so a list [a, null, b] is written as a two-element array.
    List<com.ju.sysbos.entity.price.FeeDetailBean> lslist = object.getGoodsPriceList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("goodsPriceList");
      jsonGenerator.writeStartArray();
      for (com.ju.sysbos.entity.price.FeeDetailBean lsItem : lslist) {
        if (lsItem != null) {
          COM_JU_SYSBOS_ENTITY_PRICE_FEEDETAILBEAN__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    // Written every time because an int has no null state; an unset value goes out as 0.
    jsonGenerator.writeNumberField("isSupportVip", object.getIsSupportVip());
    if (object.getMsg() != null) {
      jsonGenerator.writeStringField("msg", object.getMsg());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
