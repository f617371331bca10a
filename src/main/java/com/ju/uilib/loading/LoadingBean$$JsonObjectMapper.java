package com.ju.uilib.loading;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for LoadingBean; parse and serialize use the same five keys.
 */
public final class LoadingBean$$JsonObjectMapper extends JsonMapper<LoadingBean> {

  public LoadingBean parse(JsonParser jsonParser) throws IOException {
    LoadingBean instance = new LoadingBean();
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

  public void parseField(LoadingBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("SHA256".equals(fieldName)) {
      instance.setSHA256(jsonParser.getValueAsString(null));
    } else if ("fileUrl".equals(fieldName)) {
      instance.setFileUrl(jsonParser.getValueAsString(null));
    } else if ("height".equals(fieldName)) {
      instance.setHeight(jsonParser.getValueAsInt());
    } else if ("playTime".equals(fieldName)) {
      instance.setPlayTime(jsonParser.getValueAsInt());
    } else if ("width".equals(fieldName)) {
      instance.setWidth(jsonParser.getValueAsInt());
    }
  }

  public void serialize(LoadingBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getSHA256() != null) {
      jsonGenerator.writeStringField("SHA256", object.getSHA256());
    }
    if (object.getFileUrl() != null) {
      jsonGenerator.writeStringField("fileUrl", object.getFileUrl());
    }
    jsonGenerator.writeNumberField("height", object.getHeight());
    jsonGenerator.writeNumberField("playTime", object.getPlayTime());
    jsonGenerator.writeNumberField("width", object.getWidth());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
