/*
 * Maps three numeric fields between JSON and V2PackageResponse.CouponPriceInfo for LoganSquare
 * over Jackson's streaming API. parse reads one object through parseField, and serialize always
 * writes all three.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * {@link JsonMapper} implementation for {@link com.ju.component.rights.ui.entity.V2PackageResponse.CouponPriceInfo}.
 * @see V2PackageResponse.CouponPriceInfo
 */
public final class V2PackageResponse$CouponPriceInfo$$JsonObjectMapper extends JsonMapper<V2PackageResponse.CouponPriceInfo> {

  @Override
  public V2PackageResponse.CouponPriceInfo parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.CouponPriceInfo instance = new V2PackageResponse.CouponPriceInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object, including JSON null, returns null rather than an instance of
      // zeros.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A nested value under any name is skipped here, since parseField reads only scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(V2PackageResponse.CouponPriceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("couponValue".equals(fieldName)) {
      instance.couponValue = jsonParser.getValueAsInt();
    } else if ("giftId".equals(fieldName)) {
      // Read with getValueAsLong, so values beyond the int range are not cut as they would be for
      // the two int fields.
      instance.giftId = jsonParser.getValueAsLong();
    } else if ("giftType".equals(fieldName)) {
      instance.giftType = jsonParser.getValueAsInt();
    }
  }


  @Override
  public void serialize(V2PackageResponse.CouponPriceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With no null checks, all three keys appear in every output, as 0 when unset or absent from
    // the parsed JSON.
    jsonGenerator.writeNumberField("couponValue", object.couponValue);
    jsonGenerator.writeNumberField("giftId", object.giftId);
    jsonGenerator.writeNumberField("giftType", object.giftType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
