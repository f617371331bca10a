package com.ju.homepage.launcher.header.logic.entity;

import com.bluelinelabs.logansquare.JsonMapper;

public final class ErrorList$$JsonObjectMapper extends JsonMapper<ErrorList> {

  @Override
  public ErrorList parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ErrorList instance = new ErrorList();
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
  public void parseField(ErrorList instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("errorCode".equals(fieldName)) {
      instance.setErrorCode(jsonParser.getValueAsString(null));
    } else if ("errorName".equals(fieldName)) {
      instance.setErrorName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ErrorList object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getErrorCode() != null) {
      jsonGenerator.writeStringField("errorCode", object.getErrorCode());
    }
    if (object.getErrorName() != null) {
      jsonGenerator.writeStringField("errorName", object.getErrorName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
