/*
 * Maps CheckForDelResult.OrderNum, which holds orderNum and orderStatus as strings, for the
 * orderNums list. The CheckForDelResult mapper calls it once for each array element.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CheckForDelResult$OrderNum$$JsonObjectMapper extends JsonMapper<CheckForDelResult.OrderNum> {

  @Override
  public CheckForDelResult.OrderNum parse(JsonParser jsonParser) throws IOException {
    CheckForDelResult.OrderNum instance = new CheckForDelResult.OrderNum();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops on this object's END_OBJECT, which leaves the parser where the caller's array
    // loop expects to call nextToken for the next element.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckForDelResult.OrderNum instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("orderNum".equals(fieldName)) {
      // A numeric orderNum such as 12345 is stored as the string "12345", because getValueAsString
      // returns the text of scalar tokens.
      instance.orderNum = jsonParser.getValueAsString(null);
    } else if ("orderStatus".equals(fieldName)) {
      instance.orderStatus = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CheckForDelResult.OrderNum object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A field is written only when it is non-null, so a field read as null from JSON null is
    // missing from the output.
    if (object.orderNum != null) {
      jsonGenerator.writeStringField("orderNum", object.orderNum);
    }
    if (object.orderStatus != null) {
      jsonGenerator.writeStringField("orderStatus", object.orderStatus);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
