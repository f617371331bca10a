/*
 * Turns JSON into a MediaBatchQueryResp and back, covering goodsPriceList, msg, resourceCode and
 * resultCode. parse walks the object's fields and hands each one to parseField, which passes list
 * elements to the GoodsPrice mapper held in a static field. serialize writes the fields that are
 * not null and hands each list element to the same mapper. Unrecognised fields are skipped, and
 * null fields are left out of the output.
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

public final class MediaBatchQueryResp$$JsonObjectMapper extends JsonMapper<MediaBatchQueryResp> {

  /**
   * Looked up once when the class loads and shared by parse and serialize for every list element.
   */
  private static final JsonMapper<com.ju.sysbos.entity.price.MediaBatchQueryResp.GoodsPrice> COM_JU_SYSBOS_ENTITY_PRICE_MEDIABATCHQUERYRESP_GOODSPRICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysbos.entity.price.MediaBatchQueryResp.GoodsPrice.class);

  public MediaBatchQueryResp parse(JsonParser jsonParser) throws IOException {
    MediaBatchQueryResp instance = new MediaBatchQueryResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any token other than an object start, including JSON null, gives null. skipChildren passes
    // over an array value so the parser ends after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField did not consume, such as an unknown field's
      // value. After a consumed list or nested object the parser already sits on its end token, so
      // this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(MediaBatchQueryResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goodsPriceList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<MediaBatchQueryResp.GoodsPrice> list = new ArrayList<MediaBatchQueryResp.GoodsPrice>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper returns null for a non-object element, so [null, {"resourceId":5}]
          // yields a two-entry list whose first entry is null.
          list.add(COM_JU_SYSBOS_ENTITY_PRICE_MEDIABATCHQUERYRESP_GOODSPRICE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.goodsPriceList = list;
      } else {
        instance.goodsPriceList = null;
      }
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resourceCode".equals(fieldName)) {
      instance.resourceCode = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // JSON null gives null; other values go through getValueAsInt, so "3" becomes 3 and
      // non-numeric text becomes 0.
      instance.resultCode = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
  }

  public void serialize(MediaBatchQueryResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MediaBatchQueryResp.GoodsPrice> lslist = object.goodsPriceList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("goodsPriceList");
      jsonGenerator.writeStartArray();
      for (MediaBatchQueryResp.GoodsPrice lslistItem : lslist) {
        // Null entries are not written, so a parsed list [null, x] is written back as [x].
        if (lslistItem != null) {
          COM_JU_SYSBOS_ENTITY_PRICE_MEDIABATCHQUERYRESP_GOODSPRICE__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    if (object.resourceCode != null) {
      jsonGenerator.writeStringField("resourceCode", object.resourceCode);
    }
    if (object.resultCode != null) {
      jsonGenerator.writeNumberField("resultCode", object.resultCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
