/*
 * Maps the pageParamsFV object, whose only recognised key is STATIC_THEME_PROPS_CONFIG_FV. That
 * value is parsed and written by the mapper for the class of the same name. Any other key is
 * dropped by parse's skipChildren call. On output the key is left out entirely when its value is
 * null, so a round trip through parse and serialize keeps only that one entry.
 */
package com.ju.homepage.launcher.contentview.datasource;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThemeNetworkUtils$DynamicThemeResp$PageParamsFV$$JsonObjectMapper extends JsonMapper<ThemeNetworkUtils.DynamicThemeResp.PageParamsFV> {
  private static final JsonMapper<ThemeNetworkUtils.DynamicThemeResp.STATIC_THEME_PROPS_CONFIG_FV> COM_JU_HOMEPAGE_LAUNCHER_CONTENTVIEW_DATASOURCE_THEMENETWORKUTILS_DYNAMICTHEMERESP_STATIC_THEME_PROPS_CONFIG_FV__JSONOBJECTMAPPER = LoganSquare.mapperFor(ThemeNetworkUtils.DynamicThemeResp.STATIC_THEME_PROPS_CONFIG_FV.class);

  @Override
  public ThemeNetworkUtils.DynamicThemeResp.PageParamsFV parse(JsonParser jsonParser) throws IOException {
    ThemeNetworkUtils.DynamicThemeResp.PageParamsFV instance = new ThemeNetworkUtils.DynamicThemeResp.PageParamsFV();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null here makes the caller store null when the server sends, e.g., "pageParamsFV":
    // null or a string.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the nested mapper already consumed the object, the current token is its END_OBJECT and
      // skipChildren does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ThemeNetworkUtils.DynamicThemeResp.PageParamsFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("STATIC_THEME_PROPS_CONFIG_FV".equals(fieldName)) {
      instance.STATIC_THEME_PROPS_CONFIG_FV = COM_JU_HOMEPAGE_LAUNCHER_CONTENTVIEW_DATASOURCE_THEMENETWORKUTILS_DYNAMICTHEMERESP_STATIC_THEME_PROPS_CONFIG_FV__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ThemeNetworkUtils.DynamicThemeResp.PageParamsFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.STATIC_THEME_PROPS_CONFIG_FV != null) {
      jsonGenerator.writeFieldName("STATIC_THEME_PROPS_CONFIG_FV");
      // true tells the nested mapper to open and close its own braces, since only the field name
      // was written here.
      COM_JU_HOMEPAGE_LAUNCHER_CONTENTVIEW_DATASOURCE_THEMENETWORKUTILS_DYNAMICTHEMERESP_STATIC_THEME_PROPS_CONFIG_FV__JSONOBJECTMAPPER.serialize(object.STATIC_THEME_PROPS_CONFIG_FV, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
