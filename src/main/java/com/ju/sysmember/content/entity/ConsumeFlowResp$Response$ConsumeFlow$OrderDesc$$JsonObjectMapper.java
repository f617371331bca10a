/*
 * Converts an OrderDesc, a type that declares no fields. parse only consumes one JSON object and
 * returns an empty instance, and serialize writes at most an empty object.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow.OrderDesc;

import java.io.IOException;

public final class ConsumeFlowResp$Response$ConsumeFlow$OrderDesc$$JsonObjectMapper extends JsonMapper<OrderDesc> {
  @Override
  public OrderDesc parse(JsonParser jsonParser) throws IOException {
    OrderDesc instance = new OrderDesc();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and gives null, so ConsumeFlow.orderDesc
    // can be null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Every member's value reaches this line unread, so nested objects or arrays are skipped
      // here. For example, {"a":{"b":1}} still yields one empty OrderDesc, with the parser placed
      // on this object's closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * No member name is matched, so every member of the JSON object is ignored.
   */
  @Override
  public void parseField(OrderDesc instance, String fieldName, JsonParser jsonParser) throws IOException {
    
  }

  @Override
  public void serialize(OrderDesc object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With writeStartAndEnd true the output is {}, and with false nothing is written at all.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
