/*
 * Maps PayPollTimeResp.PageParams to and from JSON field by field, using the same token walk as
 * the outer mapper. Four int keys and one string key are recognised and any other key is skipped.
 * Keys missing from the input leave their fields at their defaults of 0 or null.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PayPollTimeResp$PageParams$$JsonObjectMapper extends JsonMapper<PayPollTimeResp.PageParams> {
  @Override
  public PayPollTimeResp.PageParams parse(JsonParser jsonParser) throws IOException {
    PayPollTimeResp.PageParams instance = new PayPollTimeResp.PageParams();
    // Only a parser that has not started yet is advanced. When the outer mapper calls in, the
    // parser already sits on the element's opening brace.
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
  public void parseField(PayPollTimeResp.PageParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("orderInterval".equals(fieldName)) {
      // getValueAsInt returns 0 for JSON null or for text that is not a number, so
      // "orderInterval": null reads as 0.
      instance.orderInterval = jsonParser.getValueAsInt();
    } else if ("orderStatusInterval".equals(fieldName)) {
      instance.orderStatusInterval = jsonParser.getValueAsInt();
    } else if ("payStatusInterval".equals(fieldName)) {
      instance.payStatusInterval = jsonParser.getValueAsInt();
    } else if ("payStatusMaxTimes".equals(fieldName)) {
      instance.payStatusMaxTimes = jsonParser.getValueAsInt();
    } else if ("sceneCode".equals(fieldName)) {
      // The null default keeps JSON null as null, and a number such as 7 is read as the text "7".
      instance.sceneCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PayPollTimeResp.PageParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The four ints are written unconditionally, even when they are 0.
    jsonGenerator.writeNumberField("orderInterval", object.orderInterval);
    jsonGenerator.writeNumberField("orderStatusInterval", object.orderStatusInterval);
    jsonGenerator.writeNumberField("payStatusInterval", object.payStatusInterval);
    jsonGenerator.writeNumberField("payStatusMaxTimes", object.payStatusMaxTimes);
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
