/*
 * Maps the two string fields of BasePdsResp.ErrorInfo to and from a JSON object. parse reads
 * errorCode and errorName through parseField and ignores other names. serialize writes only the
 * non-null fields, and it leaves the braces to the caller when writeStartAndEndObject is false.
 */
package com.ju.sysold.weather.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BasePdsResp$ErrorInfo$$JsonObjectMapper extends JsonMapper<BasePdsResp.ErrorInfo> {

  @Override
  public BasePdsResp.ErrorInfo parse(JsonParser jsonParser) throws IOException {
    BasePdsResp.ErrorInfo instance = new BasePdsResp.ErrorInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // This null is what leaves BasePdsResp.error null when the input is not an object.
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
  public void parseField(BasePdsResp.ErrorInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      // A key present with JSON null overwrites the empty-string default with null, and serialize
      // then omits it.
      instance.errorCode = jsonParser.getValueAsString(null);
    }  else if ("errorName".equals(fieldName)) {
      instance.errorName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BasePdsResp.ErrorInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }
    if (object.errorCode != null) {
      jsonGenerator.writeStringField("errorCode", object.errorCode);
    }
    if (object.errorName != null) {
      jsonGenerator.writeStringField("errorName", object.errorName);
    }
    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }
}
