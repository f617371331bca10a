/*
 * Converts one goods price entry, the element type of goodsPriceList, between JSON and GoodsPrice.
 * parseField reads resourceId as a long and hands the nested "priceInfo" and "discountInfo"
 * objects to the PriceInfo and DiscountInfo mappers kept in static fields; serialize calls the
 * same mappers to write them back. Both directions use the package-private priceInfo and
 * discountInfo fields directly, which works because this mapper is in the same package.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchPriceInfoResp$GoodsPrice$$JsonObjectMapper extends JsonMapper<BatchPriceInfoResp.GoodsPrice> {
  private static final JsonMapper<BatchPriceInfoResp.PriceInfo> COM_JU_SYSBOS_ENTITY_PRICE_BATCHPRICEINFORESP_PRICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchPriceInfoResp.PriceInfo.class);
  private static final JsonMapper<BatchPriceInfoResp.DiscountInfo> COM_JU_SYSBOS_ENTITY_PRICE_BATCHPRICEINFORESP_DISCOUNTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchPriceInfoResp.DiscountInfo.class);

  @Override
  public BatchPriceInfoResp.GoodsPrice parse(JsonParser jsonParser) throws IOException {
    BatchPriceInfoResp.GoodsPrice instance = new BatchPriceInfoResp.GoodsPrice();
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Field names that parseField does not match are ignored, and skipChildren below skips their
    // object or array values.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchPriceInfoResp.GoodsPrice instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("discountInfo".equals(fieldName)) {
      // The nested parse starts on this field's START_OBJECT and stops on its END_OBJECT, leaving
      // nothing for skipChildren in parse; a non-object value stores null.
      instance.discountInfo = COM_JU_SYSBOS_ENTITY_PRICE_BATCHPRICEINFORESP_DISCOUNTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("priceInfo".equals(fieldName)) {
      instance.priceInfo = COM_JU_SYSBOS_ENTITY_PRICE_BATCHPRICEINFORESP_PRICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resourceId".equals(fieldName)) {
      // A JSON null stays null instead of becoming 0L through getValueAsLong.
      instance.resourceId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(BatchPriceInfoResp.GoodsPrice object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.discountInfo != null) {
      jsonGenerator.writeFieldName("discountInfo");
      // Passing true makes the nested mapper open and close its own object after the field name
      // written above.
      COM_JU_SYSBOS_ENTITY_PRICE_BATCHPRICEINFORESP_DISCOUNTINFO__JSONOBJECTMAPPER.serialize(object.discountInfo, jsonGenerator, true);
    }
    if (object.priceInfo != null) {
      jsonGenerator.writeFieldName("priceInfo");
      COM_JU_SYSBOS_ENTITY_PRICE_BATCHPRICEINFORESP_PRICEINFO__JSONOBJECTMAPPER.serialize(object.priceInfo, jsonGenerator, true);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeNumberField("resourceId", object.resourceId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
