/*
 * Maps SVIPResult to and from JSON, filling errorMsg, matcheds and resultCode and ignoring any
 * other key. serialize leaves out a null string but always writes resultCode.
 */
package com.ju.component.rights.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SVIPResult$$JsonObjectMapper extends JsonMapper<SVIPResult> {

  @Override
  public SVIPResult parse(JsonParser jsonParser) throws IOException {
    SVIPResult instance = new SVIPResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input, such as JSON null or an array, yields null rather than an SVIPResult.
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
  public void parseField(SVIPResult instance, String fieldName, JsonParser jsonParser) throws
      IOException {
    if ("errorMsg".equals(fieldName)) {
      instance.errorMsg = jsonParser.getValueAsString(null);
    } else if ("matcheds".equals(fieldName)) {
      instance.matcheds = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // An absent or unreadable value leaves 0, which equals ERROR_CODE_SUCCESS, so an object with
      // no resultCode key reads as success.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SVIPResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    // Passing false writes only the fields, so the caller can embed them inside an object it
    // opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.errorMsg != null) {
      jsonGenerator.writeStringField("errorMsg", object.errorMsg);
    }
    if (object.matcheds != null) {
      jsonGenerator.writeStringField("matcheds", object.matcheds);
    }
    // Always written, so an instance whose resultCode was never set serializes as "resultCode":0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
