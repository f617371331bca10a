/*
 * Maps ResponseInfo to JSON through its getters and setters, using keys that keep the m prefix of
 * the private fields. mSignatureSuccess has no key, so it is neither written nor read, and a
 * parsed instance keeps its default of true.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;

public final class ResponseInfo$$JsonObjectMapper extends JsonMapper<ResponseInfo> {
  @Override
  public ResponseInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ResponseInfo instance = new ResponseInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(ResponseInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The two string fields are left out when null, while mResultCode is always written.
    if (object.getErrorCode() != null) {
      jsonGenerator.writeStringField("mErrorCode", object.getErrorCode());
    }
    if (object.getErrorDesc() != null) {
      jsonGenerator.writeStringField("mErrorDesc", object.getErrorDesc());
    }
    jsonGenerator.writeNumberField("mResultCode", object.getResultCode());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(ResponseInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("mErrorCode".equals(fieldName)) {
      instance.setErrorCode(jsonParser.getValueAsString(null));
    } else if ("mErrorDesc".equals(fieldName)) {
      instance.setErrorDesc(jsonParser.getValueAsString(null));
    } else if ("mResultCode".equals(fieldName)) {
      // A missing mResultCode leaves the default 0, and a value that cannot be read as a number
      // sets 0.
      instance.setResultCode(jsonParser.getValueAsInt());
    }
  }
}
