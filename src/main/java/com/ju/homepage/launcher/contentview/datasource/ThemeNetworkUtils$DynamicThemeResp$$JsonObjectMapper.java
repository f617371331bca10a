/*
 * Reads and writes the top-level theme response, made of resultCode, md5 and a nested pageParamsFV
 * object. The nested object goes to the PageParamsFV mapper, which hands off in turn to the
 * STATIC_THEME_PROPS_CONFIG_FV and ThemePropsArray mappers. parse runs a key loop that calls
 * parseField for each key. serialize mirrors it, leaving out null references but always writing
 * resultCode.
 */
package com.ju.homepage.launcher.contentview.datasource;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThemeNetworkUtils$DynamicThemeResp$$JsonObjectMapper extends JsonMapper<ThemeNetworkUtils.DynamicThemeResp> {
  /**
   * Looked up once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<ThemeNetworkUtils.DynamicThemeResp.PageParamsFV> COM_JU_HOMEPAGE_LAUNCHER_CONTENTVIEW_DATASOURCE_THEMENETWORKUTILS_DYNAMICTHEMERESP_PAGEPARAMSFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(ThemeNetworkUtils.DynamicThemeResp.PageParamsFV.class);

  @Override
  public ThemeNetworkUtils.DynamicThemeResp parse(JsonParser jsonParser) throws IOException {
    ThemeNetworkUtils.DynamicThemeResp instance = new ThemeNetworkUtils.DynamicThemeResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass lands on a FIELD_NAME, reads the name, then advances to its value before dispatch.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ThemeNetworkUtils.DynamicThemeResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these three fall through with no action, and the later skipChildren in parse
    // discards their values, so extra server fields are ignored.
    if ("md5".equals(fieldName)) {
      instance.md5 = jsonParser.getValueAsString(null);
    } else if ("pageParamsFV".equals(fieldName)) {
      // The nested mapper starts on the START_OBJECT that is already current, so it does not
      // advance first; a non-object value here leaves pageParamsFV null.
      instance.pageParamsFV = COM_JU_HOMEPAGE_LAUNCHER_CONTENTVIEW_DATASOURCE_THEMENETWORKUTILS_DYNAMICTHEMERESP_PAGEPARAMSFV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ThemeNetworkUtils.DynamicThemeResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }
    if (object.pageParamsFV != null) {
      jsonGenerator.writeFieldName("pageParamsFV");
      COM_JU_HOMEPAGE_LAUNCHER_CONTENTVIEW_DATASOURCE_THEMENETWORKUTILS_DYNAMICTHEMERESP_PAGEPARAMSFV__JSONOBJECTMAPPER.serialize(object.pageParamsFV, jsonGenerator, true);
    }
    // resultCode is a primitive, so it is written even when never set, as 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
