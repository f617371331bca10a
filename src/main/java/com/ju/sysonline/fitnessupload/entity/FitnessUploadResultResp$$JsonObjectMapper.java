/*
 * Reads and writes FitnessUploadResultResp as JSON: two optional error strings and an integer
 * resultCode. Names other than these three are ignored on parse.
 */
package com.ju.sysonline.fitnessupload.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FitnessUploadResultResp$$JsonObjectMapper extends JsonMapper<FitnessUploadResultResp> {
  @Override
  public FitnessUploadResultResp parse(JsonParser jsonParser) throws IOException {
    FitnessUploadResultResp instance = new FitnessUploadResultResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object, such as JSON null, yields null rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Any unused object or array value is stepped over here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FitnessUploadResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errMsg".equals(fieldName)) {
      instance.errMsg = jsonParser.getValueAsString(null);
    } else if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 for a missing number or non-numeric text, so an unreadable
      // resultCode reads as 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(FitnessUploadResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null error strings are omitted, while resultCode is always written.
    if (object.errMsg != null) {
      jsonGenerator.writeStringField("errMsg", object.errMsg);
    }
    if (object.errorCode != null) {
      jsonGenerator.writeStringField("errorCode", object.errorCode);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
