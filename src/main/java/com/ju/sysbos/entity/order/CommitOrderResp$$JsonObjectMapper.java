/*
 * Maps CommitOrderResp to and from JSON. A coupon array is parsed element by element with the
 * Coupon mapper, and a nested error object is parsed with the Error mapper. Both are looked up
 * once and kept in static fields. Scalar keys are read by name in parseField. serialize writes the
 * coupons and error only when non-null and writes every primitive field unconditionally.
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

public final class CommitOrderResp$$JsonObjectMapper extends JsonMapper<CommitOrderResp> {
  private static final JsonMapper<Coupon> COM_JU_SYSBOS_ENTITY_ORDER_COUPON__JSONOBJECTMAPPER = LoganSquare.mapperFor(Coupon.class);
  private static final JsonMapper<Error> COM_JU_SYSBOS_ENTITY_ORDER_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Error.class);

  /**
   * Returns null for input that is not an object, and skips unread nested values after each key so
   * the loop stays on key tokens.
   */
  public CommitOrderResp parse(JsonParser jsonParser) throws IOException {
    CommitOrderResp instance = new CommitOrderResp();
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

  public void parseField(CommitOrderResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("couponList".equals(fieldName)) {
      // Only an array produces a list. A JSON null or any other value sets couponList to null,
      // while an empty array [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Coupon> list = new ArrayList<Coupon>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // nextToken leaves the parser on each element's first token, which is the state the
          // Coupon mapper's parse expects. Whatever that call returns, including null, is added to
          // the list.
          list.add(COM_JU_SYSBOS_ENTITY_ORDER_COUPON__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.couponList = list;
      } else {
        instance.couponList = null;
      }
    } else if ("days".equals(fieldName)) {
      // days is a primitive int here, unlike the nullable Integer days in CommitOrderParam, so a
      // null or absent value reads as 0.
      instance.days = jsonParser.getValueAsInt();
    } else if ("endTime".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("error".equals(fieldName)) {
      // The error value is parsed by the Error mapper, starting from the current token.
      instance.error = COM_JU_SYSBOS_ENTITY_ORDER_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("fee".equals(fieldName)) {
      instance.fee = jsonParser.getValueAsLong();
    } else if ("giftFlag".equals(fieldName)) {
      instance.giftFlag = jsonParser.getValueAsInt();
    } else if ("orderId".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    } else if ("payDeadline".equals(fieldName)) {
      instance.payDeadline = jsonParser.getValueAsLong();
    } else if ("payNotifyUrl".equals(fieldName)) {
      instance.payNotifyUrl = jsonParser.getValueAsString(null);
    } else if ("startTime".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    }
  }

  public void serialize(CommitOrderResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no key at all, and an empty list writes "couponList":[].
    java.util.List<Coupon> lslist = object.couponList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("couponList");
      jsonGenerator.writeStartArray();
      for (Coupon lsitem : lslist) {
        // Null elements are skipped, so a list such as [c1, null] is written as a one-element
        // array.
        if (lsitem != null) {
          COM_JU_SYSBOS_ENTITY_ORDER_COUPON__JSONOBJECTMAPPER.serialize(lsitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // These primitive fields are written even when they were never set, so a response with no days
    // writes "days":0.
    jsonGenerator.writeNumberField("days", object.days);
    jsonGenerator.writeNumberField("endTime", object.endTime);
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      COM_JU_SYSBOS_ENTITY_ORDER_ERROR__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("fee", object.fee);
    jsonGenerator.writeNumberField("giftFlag", object.giftFlag);
    if (object.orderId != null) {
      jsonGenerator.writeStringField("orderId", object.orderId);
    }
    jsonGenerator.writeNumberField("payDeadline", object.payDeadline);
    if (object.payNotifyUrl != null) {
      jsonGenerator.writeStringField("payNotifyUrl", object.payNotifyUrl);
    }
    jsonGenerator.writeNumberField("startTime", object.startTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
