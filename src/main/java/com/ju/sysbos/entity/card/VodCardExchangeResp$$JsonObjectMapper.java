/*
 * Reads and writes VodCardExchangeResp as JSON. parse loops over one object's fields, and
 * parseField copies the four strings and the integer resultCode, dropping names it doesn't know.
 * serialize writes the same fields in name order, with no base class involved.
 */
package com.ju.sysbos.entity.card;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VodCardExchangeResp$$JsonObjectMapper extends JsonMapper<VodCardExchangeResp> {
  @Override
  public VodCardExchangeResp parse(JsonParser jsonParser) throws IOException {
    VodCardExchangeResp instance = new VodCardExchangeResp();
    // Advances only when the parser has not started yet, so this mapper also works when another
    // mapper has already placed the parser on the object's opening brace.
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
      // Keeps the loop aligned when an unknown field holds an object or array; scalars need no
      // skipping.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodCardExchangeResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gotoMsg".equals(fieldName)) {
      instance.gotoMsg = jsonParser.getValueAsString(null);
    } else if ("gotoParams".equals(fieldName)) {
      instance.gotoParams = jsonParser.getValueAsString(null);
    } else if ("mobileShowMsg".equals(fieldName)) {
      instance.mobileShowMsg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // Jackson converts numeric text such as "12" to 12 and returns 0 for a value it can't
      // convert, such as a JSON null; a missing resultCode also stays 0.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("showMsg".equals(fieldName)) {
      instance.showMsg = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VodCardExchangeResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.gotoMsg != null) {
      jsonGenerator.writeStringField("gotoMsg", object.gotoMsg);
    }
    if (object.gotoParams != null) {
      jsonGenerator.writeStringField("gotoParams", object.gotoParams);
    }
    if (object.mobileShowMsg != null) {
      jsonGenerator.writeStringField("mobileShowMsg", object.mobileShowMsg);
    }
    // resultCode is always written, so a response parsed without it comes back out as 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.showMsg != null) {
      jsonGenerator.writeStringField("showMsg", object.showMsg);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
