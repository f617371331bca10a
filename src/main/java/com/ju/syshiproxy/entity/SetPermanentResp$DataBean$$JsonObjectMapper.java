/*
 * Reads and writes SetPermanentResp.DataBean as JSON, keeping only the integer errorCode field and
 * skipping every other field.
 */
package com.ju.syshiproxy.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SetPermanentResp$DataBean$$JsonObjectMapper extends JsonMapper<SetPermanentResp.DataBean> {

  public SetPermanentResp.DataBean parse(JsonParser jsonParser) throws IOException {
    SetPermanentResp.DataBean instance = new SetPermanentResp.DataBean();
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

  public void parseField(SetPermanentResp.DataBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      // A missing field leaves the int at 0, and a JSON null or non-numeric text also gives 0, so
      // 0 cannot be told apart from an absent code; numeric text such as "7" gives 7.
      instance.errorCode = jsonParser.getValueAsInt();
    }
  }

  public void serialize(SetPermanentResp.DataBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written unconditionally because an int has no null, so a bean parsed without errorCode is
    // written back with 0.
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
