/*
 * Converts Coupon objects to and from JSON with Jackson's streaming parser and generator, as a
 * LoganSquare JsonMapper. parse walks one JSON object, steps to each value and hands it to
 * parseField, which copies known names into the Coupon and ignores the rest. serialize writes the
 * fields back under the same names. It leaves out null strings but always writes every number, so
 * a number absent from the input reads back as 0.
 */
package com.ju.sysbos.entity.order;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Coupon$$JsonObjectMapper extends JsonMapper<Coupon> {

  @Override
  public Coupon parse(JsonParser jsonParser) throws IOException {
    Coupon instance = new Coupon();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one. A parser already sitting on a value, as when this mapper reads an array element, is
    // used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything that is not an object, such as a JSON null or an array, gives null. skipChildren
    // moves past an array or object so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and moves to its value. The skipChildren call afterwards
    // skips any object or array that parseField left unread, so the next pass lands on a name or
    // on the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Coupon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("couponCode".equals(fieldName)) {
      instance.couponCode = jsonParser.getValueAsString(null);
    } else if ("couponDefault".equals(fieldName)) {
      // getValueAsInt gives 0 for a JSON null or a non-numeric string instead of throwing.
      instance.couponDefault = jsonParser.getValueAsInt();
    } else if ("couponDesc".equals(fieldName)) {
      instance.couponDesc = jsonParser.getValueAsString(null);
    } else if ("couponStatus".equals(fieldName)) {
      instance.couponStatus = jsonParser.getValueAsInt();
    } else if ("couponTitle".equals(fieldName)) {
      instance.couponTitle = jsonParser.getValueAsString(null);
    } else if ("couponValidEndDate".equals(fieldName)) {
      instance.couponValidEndDate = jsonParser.getValueAsLong();
    } else if ("couponValidStartDate".equals(fieldName)) {
      instance.couponValidStartDate = jsonParser.getValueAsLong();
    } else if ("couponValue".equals(fieldName)) {
      instance.couponValue = jsonParser.getValueAsInt();
    } else if ("giftId".equals(fieldName)) {
      instance.giftId = jsonParser.getValueAsLong();
    } else if ("giftType".equals(fieldName)) {
      instance.giftType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Coupon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.couponCode != null) {
      jsonGenerator.writeStringField("couponCode", object.couponCode);
    }
    jsonGenerator.writeNumberField("couponDefault", object.couponDefault);
    if (object.couponDesc != null) {
      jsonGenerator.writeStringField("couponDesc", object.couponDesc);
    }
    jsonGenerator.writeNumberField("couponStatus", object.couponStatus);
    if (object.couponTitle != null) {
      jsonGenerator.writeStringField("couponTitle", object.couponTitle);
    }
    jsonGenerator.writeNumberField("couponValidEndDate", object.couponValidEndDate);
    jsonGenerator.writeNumberField("couponValidStartDate", object.couponValidStartDate);
    jsonGenerator.writeNumberField("couponValue", object.couponValue);
    jsonGenerator.writeNumberField("giftId", object.giftId);
    jsonGenerator.writeNumberField("giftType", object.giftType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
