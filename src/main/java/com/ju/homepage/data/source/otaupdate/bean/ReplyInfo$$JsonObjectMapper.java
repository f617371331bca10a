package com.ju.homepage.data.source.otaupdate.bean;

import com.bluelinelabs.logansquare.JsonMapper;

public final class ReplyInfo$$JsonObjectMapper extends JsonMapper<ReplyInfo> {

  @Override
  public ReplyInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ReplyInfo instance = new ReplyInfo();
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
  public void parseField(ReplyInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("reply".equals(fieldName)) {
      instance.setReply(jsonParser.getValueAsInt());
    } else if ("errorCode".equals(fieldName)) {
      instance.setErrorCode(jsonParser.getValueAsString(null));
    } else if ("errorName".equals(fieldName)) {
      instance.setErrorName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ReplyInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("reply", object.getReply());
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
