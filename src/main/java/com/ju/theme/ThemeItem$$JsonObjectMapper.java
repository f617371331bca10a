package com.ju.theme;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for ThemeItem; parse and serialize use the same six keys.
 */
public final class ThemeItem$$JsonObjectMapper extends JsonMapper<ThemeItem> {

  public ThemeItem parse(JsonParser jsonParser) throws IOException {
    ThemeItem instance = new ThemeItem();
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

  public void parseField(ThemeItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("attr".equals(fieldName)) {
      instance.setAttr(jsonParser.getValueAsString(null));
    } else if ("colorString".equals(fieldName)) {
      instance.setColorString(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("lottieXml".equals(fieldName)) {
      instance.setLottieXml(jsonParser.getValueAsString(null));
    } else if ("src".equals(fieldName)) {
      instance.setSrc(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
  }

  public void serialize(ThemeItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAttr() != null) {
      jsonGenerator.writeStringField("attr", object.getAttr());
    }
    if (object.getColorString() != null) {
      jsonGenerator.writeStringField("colorString", object.getColorString());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getLottieXml() != null) {
      jsonGenerator.writeStringField("lottieXml", object.getLottieXml());
    }
    if (object.getSrc() != null) {
      jsonGenerator.writeStringField("src", object.getSrc());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
