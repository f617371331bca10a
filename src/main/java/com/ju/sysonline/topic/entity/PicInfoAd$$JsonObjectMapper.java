package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PicInfoAd$$JsonObjectMapper extends JsonMapper<PicInfoAd> {
  @Override
  public PicInfoAd parse(JsonParser jsonParser) throws IOException {
    PicInfoAd instance = new PicInfoAd();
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
  public void parseField(PicInfoAd instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adPosId".equals(fieldName)) {
      instance.setAdPosId(jsonParser.getValueAsString(null));
    } else if ("exParam".equals(fieldName)) {
      instance.setExParam(jsonParser.getValueAsString(null));
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(PicInfoAd object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    if (object.getAdPosId() != null) {
      jsonGenerator.writeStringField("adPosId", object.getAdPosId());
    }
    if (object.getExParam() != null) {
      jsonGenerator.writeStringField("exParam", object.getExParam());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
