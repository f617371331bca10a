package com.ju.vod.main.detail.extension.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseMediaQrCode$QrCodeData$$JsonObjectMapper extends JsonMapper<ResponseMediaQrCode.QrCodeData> {
  @Override
  public ResponseMediaQrCode.QrCodeData parse(JsonParser jsonParser) throws IOException {
    ResponseMediaQrCode.QrCodeData instance = new ResponseMediaQrCode.QrCodeData();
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
  public void parseField(ResponseMediaQrCode.QrCodeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("qrCodeUrl".equals(fieldName)) {
      instance.qrCodeUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResponseMediaQrCode.QrCodeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.qrCodeUrl != null) {
      jsonGenerator.writeStringField("qrCodeUrl", object.qrCodeUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
