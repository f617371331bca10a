package com.ju.vod.main.detail.extension.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseHighFlowShortQrCode$$JsonObjectMapper extends JsonMapper<ResponseHighFlowShortQrCode> {
  @Override
  public ResponseHighFlowShortQrCode parse(JsonParser jsonParser) throws IOException {
    ResponseHighFlowShortQrCode instance = new ResponseHighFlowShortQrCode();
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

  @Override
  public void parseField(ResponseHighFlowShortQrCode instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = jsonParser.getValueAsString(null);
    } else if ("expiredSeconds".equals(fieldName)) {
      instance.expiredSeconds = jsonParser.getValueAsLong();
    } else if ("qrCodeId".equals(fieldName)) {
      instance.qrCodeId = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("sessionId".equals(fieldName)) {
      instance.sessionId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResponseHighFlowShortQrCode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.data != null) {
      jsonGenerator.writeStringField("data", object.data);
    }
    if (object.sessionId != null) {
      jsonGenerator.writeStringField("sessionId", object.sessionId);
    }
    if (object.qrCodeId != null) {
      jsonGenerator.writeStringField("qrCodeId", object.qrCodeId);
    }
    jsonGenerator.writeNumberField("expiredSeconds", object.expiredSeconds);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
