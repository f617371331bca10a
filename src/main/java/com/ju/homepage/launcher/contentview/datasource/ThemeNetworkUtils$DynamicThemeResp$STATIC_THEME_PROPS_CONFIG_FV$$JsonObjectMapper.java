/*
 * Maps the object that holds the theme list. Its themePropsArray key is read as a JSON array of
 * objects, and the nested mapper turns each one into a ThemePropsArray and writes it back the same
 * way. parse and parseField follow the same key loop as the other mappers in this package, while
 * serialize walks the list and emits an array.
 */
package com.ju.homepage.launcher.contentview.datasource;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ThemeNetworkUtils$DynamicThemeResp$STATIC_THEME_PROPS_CONFIG_FV$$JsonObjectMapper extends JsonMapper<ThemeNetworkUtils.DynamicThemeResp.STATIC_THEME_PROPS_CONFIG_FV> {
  private static final JsonMapper<ThemeNetworkUtils.DynamicThemeResp.ThemePropsArray> COM_JU_HOMEPAGE_LAUNCHER_CONTENTVIEW_DATASOURCE_THEMENETWORKUTILS_DYNAMICTHEMERESP_THEMEPROPSARRAY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ThemeNetworkUtils.DynamicThemeResp.ThemePropsArray.class);

  @Override
  public ThemeNetworkUtils.DynamicThemeResp.STATIC_THEME_PROPS_CONFIG_FV parse(JsonParser jsonParser) throws IOException {
    ThemeNetworkUtils.DynamicThemeResp.STATIC_THEME_PROPS_CONFIG_FV instance = new ThemeNetworkUtils.DynamicThemeResp.STATIC_THEME_PROPS_CONFIG_FV();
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
  public void parseField(ThemeNetworkUtils.DynamicThemeResp.STATIC_THEME_PROPS_CONFIG_FV instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("themePropsArray".equals(fieldName)) {
      // Only a real array is read; any other value, including JSON null or a single object, sets
      // the field to null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ThemeNetworkUtils.DynamicThemeResp.ThemePropsArray> collection1 = new ArrayList<ThemeNetworkUtils.DynamicThemeResp.ThemePropsArray>();
        // Each nextToken moves onto the next element's first token, which the element mapper
        // expects; for [] the first step already reaches END_ARRAY and an empty list is stored.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object is added as null, so the list can hold null entries:
          // [{...}, 5] gives size 2 with a null second item.
          collection1.add(COM_JU_HOMEPAGE_LAUNCHER_CONTENTVIEW_DATASOURCE_THEMENETWORKUTILS_DYNAMICTHEMERESP_THEMEPROPSARRAY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.themePropsArray = collection1;
      } else {
        instance.themePropsArray = null;
      }
    }
  }

  @Override
  public void serialize(ThemeNetworkUtils.DynamicThemeResp.STATIC_THEME_PROPS_CONFIG_FV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ThemeNetworkUtils.DynamicThemeResp.ThemePropsArray> lista = object.themePropsArray;
    if (lista != null) {
      jsonGenerator.writeFieldName("themePropsArray");
      jsonGenerator.writeStartArray();
      for (ThemeNetworkUtils.DynamicThemeResp.ThemePropsArray item : lista) {
        // Null entries are dropped on output, so a list of [a, null] is written as a one-element
        // array.
        if (item != null) {
          COM_JU_HOMEPAGE_LAUNCHER_CONTENTVIEW_DATASOURCE_THEMENETWORKUTILS_DYNAMICTHEMERESP_THEMEPROPSARRAY__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      // A null list leaves the key out entirely, while an empty list writes "themePropsArray":[].
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
