/*
 * Converts QRCode2RequestOrderInfoResp to and from JSON, reading the nested coupons and error
 * through the Coupon and Error mappers that LoganSquare supplies. parseField fills the matching
 * field and ignores unknown names. serialize writes each non-null reference field and always
 * writes fee. The nested mappers leave the parser on the closing token of what they read, so the
 * skipChildren call in parse finds nothing left to skip.
 */
package com.ju.sysbos.entity.order;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class QRCode2RequestOrderInfoResp$$JsonObjectMapper extends JsonMapper<QRCode2RequestOrderInfoResp> {
  /**
   * Both nested mappers are resolved once when the class loads and reused for every element and
   * every call.
   */
  private static final JsonMapper<Coupon> couponMapper = LoganSquare.mapperFor(Coupon.class);
  private static final JsonMapper<Error> errorMapper = LoganSquare.mapperFor(Error.class);

  @Override
  public QRCode2RequestOrderInfoResp parse(JsonParser jsonParser) throws IOException {
    QRCode2RequestOrderInfoResp instance = new QRCode2RequestOrderInfoResp();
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

  @Override
  public void parseField(QRCode2RequestOrderInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("couponList".equals(fieldName)) {
      // Only a JSON array fills the list, and null or any other value sets couponList to null. An
      // empty array therefore gives an empty list, which stays distinct from null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Coupon> coupons = new ArrayList<Coupon>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is passed with the parser already on it, so Coupon's parse skips its
          // initial advance. An element that is null or not an object adds a null entry.
          coupons.add(couponMapper.parse(jsonParser));
        }
        instance.couponList = coupons;
      } else {
        instance.couponList = null;
      }
    } else if ("error".equals(fieldName)) {
      // A JSON null here gives a null error, because Error's parse returns null for anything that
      // is not an object.
      instance.error = errorMapper.parse(jsonParser);
    } else if ("fee".equals(fieldName)) {
      instance.fee = jsonParser.getValueAsLong();
    } else if ("originFee".equals(fieldName)) {
      // {"originFee":null} leaves originFee null, while fee, a long, would read the same null as
      // 0.
      instance.originFee = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (int)jsonParser.getValueAsInt() : null;
    } else if ("payee".equals(fieldName)) {
      instance.payee = jsonParser.getValueAsString(null);
    } else if ("priceId".equals(fieldName)) {
      // priceId is read as text, so a numeric value such as 42 is stored as "42".
      instance.priceId = jsonParser.getValueAsString(null);
    } else if ("priceTitle".equals(fieldName)) {
      instance.priceTitle = jsonParser.getValueAsString(null);
    } else if ("pvipGiftDesc".equals(fieldName)) {
      instance.pvipGiftDesc = jsonParser.getValueAsString(null);
    } else if ("resourceTitle".equals(fieldName)) {
      instance.resourceTitle = jsonParser.getValueAsString(null);
    } else if ("selectedCouponDesc".equals(fieldName)) {
      instance.selectedCouponDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(QRCode2RequestOrderInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Coupon> lslist = object.couponList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("couponList");
      jsonGenerator.writeStartArray();
      for (Coupon lsElement : lslist) {
        // Null entries are dropped, so a list holding one coupon and one null is written as an
        // array of one object.
        if (lsElement != null) {
          couponMapper.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      // true makes the Error mapper write its own braces, which gives a nested object under the
      // "error" key.
      errorMapper.serialize(object.error, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("fee", object.fee);
    if (object.originFee != null) {
      jsonGenerator.writeNumberField("originFee", object.originFee);
    }
    if (object.payee != null) {
      jsonGenerator.writeStringField("payee", object.payee);
    }
    if (object.priceId != null) {
      jsonGenerator.writeStringField("priceId", object.priceId);
    }
    if (object.priceTitle != null) {
      jsonGenerator.writeStringField("priceTitle", object.priceTitle);
    }
    if (object.pvipGiftDesc != null) {
      jsonGenerator.writeStringField("pvipGiftDesc", object.pvipGiftDesc);
    }
    if (object.resourceTitle != null) {
      jsonGenerator.writeStringField("resourceTitle", object.resourceTitle);
    }
    if (object.selectedCouponDesc != null) {
      jsonGenerator.writeStringField("selectedCouponDesc", object.selectedCouponDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
