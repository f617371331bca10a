package com.ju.vod.main.detail.extension.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseMediaQrCode$$JsonObjectMapper extends JsonMapper<ResponseMediaQrCode> {
  private static final JsonMapper<com.ju.vod.main.detail.extension.bean.ResponseMediaQrCode.QrCodeData> COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RESPONSEMEDIAQRCODE_QRCODEDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.vod.main.detail.extension.bean.ResponseMediaQrCode.QrCodeData.class);

  @Override
  public ResponseMediaQrCode parse(JsonParser jsonParser) throws IOException {
    ResponseMediaQrCode instance = new ResponseMediaQrCode();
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
  public void parseField(ResponseMediaQrCode instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RESPONSEMEDIAQRCODE_QRCODEDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ResponseMediaQrCode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RESPONSEMEDIAQRCODE_QRCODEDATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
