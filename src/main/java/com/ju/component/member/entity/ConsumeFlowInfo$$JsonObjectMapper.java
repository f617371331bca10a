package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ConsumeFlowInfo$$JsonObjectMapper extends JsonMapper<ConsumeFlowInfo> {
  @Override
  public ConsumeFlowInfo parse(JsonParser jsonParser) throws IOException {
    ConsumeFlowInfo instance = new ConsumeFlowInfo();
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
  public void parseField(ConsumeFlowInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("orderId".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    } else if ("orderTitle".equals(fieldName)) {
      instance.orderTitle = jsonParser.getValueAsString(null);
    } else if ("orderDate".equals(fieldName)) {
      instance.orderDate = jsonParser.getValueAsString(null);
    } else if ("orderAmount".equals(fieldName)) {
      instance.orderAmount = jsonParser.getValueAsString(null);
    } else if ("payPlatform".equals(fieldName)) {
      instance.payPlatform = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ConsumeFlowInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.orderId != null) {
      jsonGenerator.writeStringField("orderId", object.orderId);
    }
    if (object.orderTitle != null) {
      jsonGenerator.writeStringField("orderTitle", object.orderTitle);
    }
    if (object.orderDate != null) {
      jsonGenerator.writeStringField("orderDate", object.orderDate);
    }
    if (object.orderAmount != null) {
      jsonGenerator.writeStringField("orderAmount", object.orderAmount);
    }
    if (object.payPlatform != null) {
      jsonGenerator.writeStringField("payPlatform", object.payPlatform);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
