/*
 * Converts CouponGetInfo to and from JSON. parse requires an object start, reads each field's
 * value token and lets parseField assign it, while unknown keys and their nested content are
 * skipped. The two time fields and price are read with getValueAsLong and the codes with
 * getValueAsInt. serialize writes all five numbers unconditionally and adds couponId and msg only
 * when they are non-null.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CouponGetInfo$$JsonObjectMapper extends JsonMapper<CouponGetInfo> {
  public CouponGetInfo parse(JsonParser jsonParser) throws IOException {
    // The new instance starts with resultCode -1, which survives parsing when the JSON has no
    // resultCode key; {"msg":"ok"} gives resultCode -1 and errorCode 0.
    CouponGetInfo instance = new CouponGetInfo();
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

  public void parseField(CouponGetInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("couponEndTime".equals(fieldName)) {
      // Read as a long, so a string such as "123" becomes 123, while null or non-numeric text
      // gives 0.
      instance.couponEndTime = jsonParser.getValueAsLong();
    } else if ("couponId".equals(fieldName)) {
      instance.couponId = jsonParser.getValueAsString(null);
    } else if ("couponStartTime".equals(fieldName)) {
      instance.couponStartTime = jsonParser.getValueAsLong();
    } else if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsLong();
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  public void serialize(CouponGetInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("couponEndTime", object.couponEndTime);
    if (object.couponId != null) {
      jsonGenerator.writeStringField("couponId", object.couponId);
    }
    jsonGenerator.writeNumberField("couponStartTime", object.couponStartTime);
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    jsonGenerator.writeNumberField("price", object.price);
    // Always written, so an unparsed -1 appears in the output as "resultCode":-1.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
