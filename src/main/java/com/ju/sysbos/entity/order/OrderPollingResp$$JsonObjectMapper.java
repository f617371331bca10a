/*
 * Converts OrderPollingResp to and from JSON with Jackson's streaming API. parse walks the object,
 * and parseField copies the four known fields and ignores others. errorCode is an Integer, so a
 * JSON null or an absent field leaves it null and serialize then leaves it out. resultCode is an
 * int that defaults to 0 and is always written.
 */
package com.ju.sysbos.entity.order;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderPollingResp$$JsonObjectMapper extends JsonMapper<OrderPollingResp> {

  @Override
  public OrderPollingResp parse(JsonParser jsonParser) throws IOException {
    OrderPollingResp instance = new OrderPollingResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, JSON null included, parses to null rather than to an empty
      // response.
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
  public void parseField(OrderPollingResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      // Checking for VALUE_NULL first keeps null apart from 0. For example, {"errorCode":null}
      // gives null, while {"errorCode":"x"} gives 0 from getValueAsInt.
      instance.errorCode = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (int)jsonParser.getValueAsInt() : null;
    } else if ("errorMsg".equals(fieldName)) {
      instance.errorMsg = jsonParser.getValueAsString(null);
    } else if ("orderId".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(OrderPollingResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.errorCode != null) {
      jsonGenerator.writeNumberField("errorCode", object.errorCode);
    }
    if (object.errorMsg != null) {
      jsonGenerator.writeStringField("errorMsg", object.errorMsg);
    }
    if (object.orderId != null) {
      jsonGenerator.writeStringField("orderId", object.orderId);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
