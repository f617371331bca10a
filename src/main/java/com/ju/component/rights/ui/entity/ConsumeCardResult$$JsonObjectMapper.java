/*
 * Reads and writes ConsumeCardResult as JSON through LoganSquare's JsonMapper contract. parse
 * checks for an object start, then hands each key and its value token to parseField. parseField
 * copies two int fields and eight string fields by exact key match and ignores every other key.
 * serialize writes keys in alphabetical order: always the two ints, and each string only when
 * non-null, so a null field round-trips as an absent key.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ConsumeCardResult$$JsonObjectMapper extends JsonMapper<ConsumeCardResult> {
  public ConsumeCardResult parse(JsonParser jsonParser) throws IOException {
    ConsumeCardResult instance = new ConsumeCardResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input such as null or [1,2] gives null, and skipChildren consumes the array so the enclosing
    // parse can continue.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any object or array value under an unrecognized key, so the next nextToken
      // reaches the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ConsumeCardResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buyAfterBackImageUrl".equals(fieldName)) {
      instance.buyAfterBackImageUrl = jsonParser.getValueAsString(null);
    } else if ("delayMsg".equals(fieldName)) {
      instance.delayMsg = jsonParser.getValueAsString(null);
    } else if ("errorcode".equals(fieldName)) {
      instance.errorcode = jsonParser.getValueAsInt();
    } else if ("gotoMsg".equals(fieldName)) {
      instance.gotoMsg = jsonParser.getValueAsString(null);
    } else if ("gotoParams".equals(fieldName)) {
      instance.gotoParams = jsonParser.getValueAsString(null);
    } else if ("mobileShowMsg".equals(fieldName)) {
      instance.mobileShowMsg = jsonParser.getValueAsString(null);
    } else if ("orderId".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt converts a numeric string such as "200" to 200 and yields 0 for null or for
      // text it cannot parse.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("showMsg".equals(fieldName)) {
      instance.showMsg = jsonParser.getValueAsString(null);
    } else if ("timeTitle".equals(fieldName)) {
      instance.timeTitle = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(ConsumeCardResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.buyAfterBackImageUrl != null) {
      jsonGenerator.writeStringField("buyAfterBackImageUrl", object.buyAfterBackImageUrl);
    }
    if (object.delayMsg != null) {
      jsonGenerator.writeStringField("delayMsg", object.delayMsg);
    }
    // Written even when 0, so the output always contains errorcode and resultCode.
    jsonGenerator.writeNumberField("errorcode", object.errorcode);
    if (object.gotoMsg != null) {
      jsonGenerator.writeStringField("gotoMsg", object.gotoMsg);
    }
    if (object.gotoParams != null) {
      jsonGenerator.writeStringField("gotoParams", object.gotoParams);
    }
    if (object.mobileShowMsg != null) {
      jsonGenerator.writeStringField("mobileShowMsg", object.mobileShowMsg);
    }
    if (object.orderId != null) {
      jsonGenerator.writeStringField("orderId", object.orderId);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.showMsg != null) {
      jsonGenerator.writeStringField("showMsg", object.showMsg);
    }
    if (object.timeTitle != null) {
      jsonGenerator.writeStringField("timeTitle", object.timeTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
