package com.ju.middleware.data.extra.template;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NavChannelData$$JsonObjectMapper extends JsonMapper<NavChannelData> {
  @Override
  public NavChannelData parse(JsonParser jsonParser) throws IOException {
    NavChannelData instance = new NavChannelData();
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
  public void parseField(NavChannelData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channelId".equals(fieldName)) {
      instance.setChannelId(jsonParser.getValueAsString(null));
    } else if ("channelName".equals(fieldName)) {
      instance.setChannelName(jsonParser.getValueAsString(null));
    } else if ("navId".equals(fieldName)) {
      instance.setNavId(jsonParser.getValueAsString(null));
    } else if ("navIndex".equals(fieldName)) {
      instance.setNavIndex(jsonParser.getValueAsString(null));
    } else if ("navName".equals(fieldName)) {
      instance.setNavName(jsonParser.getValueAsString(null));
    } else if ("navType".equals(fieldName)) {
      instance.setNavType(jsonParser.getValueAsString(null));
    } else if ("tabTypeName".equals(fieldName)) {
      instance.setTabTypeName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(NavChannelData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getNavId() != null) {
      jsonGenerator.writeStringField("navId", object.getNavId());
    }
    if (object.getNavIndex() != null) {
      jsonGenerator.writeStringField("navIndex", object.getNavIndex());
    }
    if (object.getNavName() != null) {
      jsonGenerator.writeStringField("navName", object.getNavName());
    }
    if (object.getNavType() != null) {
      jsonGenerator.writeStringField("navType", object.getNavType());
    }
    if (object.getChannelId() != null) {
      jsonGenerator.writeStringField("channelId", object.getChannelId());
    }
    if (object.getChannelName() != null) {
      jsonGenerator.writeStringField("channelName", object.getChannelName());
    }
    if (object.getTabTypeName() != null) {
      jsonGenerator.writeStringField("tabTypeName", object.getTabTypeName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
