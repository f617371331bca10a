/*
 * Converts a PayOrderStatusBean to and from JSON with Jackson's streaming parser and generator.
 * parse requires an object, reads each key and value, and hands them to parseField, which fills
 * errorMsg, hallId, orderId and resultCode. serialize writes those four keys back.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PayOrderStatusBean$$JsonObjectMapper extends JsonMapper<PayOrderStatusBean> {

  @Override
  public PayOrderStatusBean parse(JsonParser jsonParser) throws IOException {
    PayOrderStatusBean object = new PayOrderStatusBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, is skipped and gives null, so
    // callers must check the result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // An unrecognised key whose value is an object or array is skipped whole here, keeping the
      // loop on field names.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(PayOrderStatusBean object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorMsg".equals(fieldName)) {
      object.errorMsg = jsonParser.getValueAsString(null);
    }
    else if ("hallId".equals(fieldName)) {
      object.hallId = jsonParser.getValueAsString(null);
    }
    else if ("orderId".equals(fieldName)) {
      object.orderId = jsonParser.getValueAsString(null);
    }
    else if ("resultCode".equals(fieldName)) {
      // An absent key leaves resultCode at 0, and a non-numeric value also gives 0, the same as a
      // real 0.
      object.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PayOrderStatusBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.errorMsg != null) {
      jsonGenerator.writeStringField("errorMsg", object.errorMsg);
    }
    if (object.hallId != null) {
      jsonGenerator.writeStringField("hallId", object.hallId);
    }
    if (object.orderId != null) {
      jsonGenerator.writeStringField("orderId", object.orderId);
    }
    // Always written, so a bean whose resultCode was never set still serializes with 0, while null
    // strings are left out.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
