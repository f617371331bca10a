/*
 * Maps one theme entry: an object whose only known key, themePropsJson, holds a string that
 * ThemeNetworkUtils later parses into ThemeData. parse skips any other key, and serialize writes
 * back only that one string. With no nested types, this mapper holds no other mapper.
 */
package com.ju.homepage.launcher.contentview.datasource;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThemeNetworkUtils$DynamicThemeResp$ThemePropsArray$$JsonObjectMapper extends JsonMapper<ThemeNetworkUtils.DynamicThemeResp.ThemePropsArray> {

  @Override
  public ThemeNetworkUtils.DynamicThemeResp.ThemePropsArray parse(JsonParser jsonParser) throws IOException {
    ThemeNetworkUtils.DynamicThemeResp.ThemePropsArray instance = new ThemeNetworkUtils.DynamicThemeResp.ThemePropsArray();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Elements of the enclosing array that are not objects reach this branch and come back as
    // null.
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
  public void parseField(ThemeNetworkUtils.DynamicThemeResp.ThemePropsArray instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("themePropsJson".equals(fieldName)) {
      // A JSON null yields null, and a number such as 7 comes back as the text "7", because
      // getValueAsString converts scalar values.
      instance.themePropsJson = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ThemeNetworkUtils.DynamicThemeResp.ThemePropsArray object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.themePropsJson != null) {
      jsonGenerator.writeStringField("themePropsJson", object.themePropsJson);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
