/*
 * Maps a GoodsPrice to and from JSON. Its discountInfo and priceInfo objects are handed to their
 * own mappers, which are looked up once in static fields, and resourceId is read as a long. parse
 * loops over the fields and calls parseField for each one. serialize writes each nested object as
 * a named field, followed by that mapper's complete object.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MediaBatchQueryResp$GoodsPrice$$JsonObjectMapper extends JsonMapper<MediaBatchQueryResp.GoodsPrice> {

  private static final JsonMapper<com.ju.sysbos.entity.price.MediaBatchQueryResp.DiscountInfo> COM_JU_SYSBOS_ENTITY_PRICE_MEDIABATCHQUERYRESP_DISCOUNTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysbos.entity.price.MediaBatchQueryResp.DiscountInfo.class);
  private static final JsonMapper<com.ju.sysbos.entity.price.MediaBatchQueryResp.PriceInfo> COM_JU_SYSBOS_ENTITY_PRICE_MEDIABATCHQUERYRESP_PRICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysbos.entity.price.MediaBatchQueryResp.PriceInfo.class);

  public MediaBatchQueryResp.GoodsPrice parse(JsonParser jsonParser) throws IOException {
    MediaBatchQueryResp.GoodsPrice instance = new MediaBatchQueryResp.GoodsPrice();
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

  public void parseField(MediaBatchQueryResp.GoodsPrice instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("discountInfo".equals(fieldName)) {
      // The nested parse starts at the value token that parse has already moved to. A JSON null or
      // any non-object value makes it return null, which leaves discountInfo null.
      instance.discountInfo = COM_JU_SYSBOS_ENTITY_PRICE_MEDIABATCHQUERYRESP_DISCOUNTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("priceInfo".equals(fieldName)) {
      instance.priceInfo = COM_JU_SYSBOS_ENTITY_PRICE_MEDIABATCHQUERYRESP_PRICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resourceId".equals(fieldName)) {
      // getValueAsLong keeps ids above 2147483647 intact, and a JSON null leaves the field null.
      instance.resourceId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
  }

  public void serialize(MediaBatchQueryResp.GoodsPrice object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.discountInfo != null) {
      jsonGenerator.writeFieldName("discountInfo");
      // Passes true so the nested mapper writes its own braces after the field name written just
      // above. With false, the nested fields would follow the name without an enclosing object.
      COM_JU_SYSBOS_ENTITY_PRICE_MEDIABATCHQUERYRESP_DISCOUNTINFO__JSONOBJECTMAPPER.serialize(object.discountInfo, jsonGenerator, true);
    }
    if (object.priceInfo != null) {
      jsonGenerator.writeFieldName("priceInfo");
      COM_JU_SYSBOS_ENTITY_PRICE_MEDIABATCHQUERYRESP_PRICEINFO__JSONOBJECTMAPPER.serialize(object.priceInfo, jsonGenerator, true);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeNumberField("resourceId", object.resourceId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
