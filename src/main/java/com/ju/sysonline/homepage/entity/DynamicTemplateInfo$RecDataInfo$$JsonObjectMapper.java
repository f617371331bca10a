package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * JSON mapper for RecDataInfo, in the form of the LoganSquare mappers beside it (the build runs no
 * annotation processor, so LoganSquare.mapperFor finds this class by its name).
 */
public final class DynamicTemplateInfo$RecDataInfo$$JsonObjectMapper extends JsonMapper<DynamicTemplateInfo.RecDataInfo> {

  @Override
  public DynamicTemplateInfo.RecDataInfo parse(JsonParser jsonParser) throws IOException {
    DynamicTemplateInfo.RecDataInfo instance = new DynamicTemplateInfo.RecDataInfo();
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
  public void parseField(DynamicTemplateInfo.RecDataInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      instance.setHeight(jsonParser.getValueAsInt());
    } else if ("index".equals(fieldName)) {
      instance.setIndex(jsonParser.getValueAsInt());
    } else if ("nextFocus".equals(fieldName)) {
      instance.setNextFocus(jsonParser.getValueAsInt());
    } else if ("width".equals(fieldName)) {
      instance.setWidth(jsonParser.getValueAsInt());
    } else if ("x".equals(fieldName)) {
      instance.setX(jsonParser.getValueAsInt());
    } else if ("y".equals(fieldName)) {
      instance.setY(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(DynamicTemplateInfo.RecDataInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("height", object.getHeight());
    jsonGenerator.writeNumberField("index", object.getIndex());
    jsonGenerator.writeNumberField("nextFocus", object.getNextFocus());
    jsonGenerator.writeNumberField("width", object.getWidth());
    jsonGenerator.writeNumberField("x", object.getX());
    jsonGenerator.writeNumberField("y", object.getY());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
