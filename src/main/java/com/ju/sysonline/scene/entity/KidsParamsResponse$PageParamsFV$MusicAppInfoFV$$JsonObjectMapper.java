/*
 * Reads a JSON object into a MusicAppInfoFV and writes it back, and hands its two nested objects,
 * mainPage and vipConfig, to the MainPage and VipConfig mappers. parse positions the parser, walks
 * the object's members and passes each one to parseField, which dispatches by key name. serialize
 * writes only the children that are non-null, so a child that is missing or JSON null reads as
 * null and is then left out on output.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$MusicAppInfoFV$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.MusicAppInfoFV> {
  /**
   * The child mappers are fetched once from LoganSquare when the class initializes, and every
   * parse and serialize call shares them.
   */
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.MusicAppInfoFV.MainPage> mainPageMapper = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.MusicAppInfoFV.MainPage.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.MusicAppInfoFV.VipConfig> vipConfigMapper = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.MusicAppInfoFV.VipConfig.class);
  

  @Override
  public KidsParamsResponse.PageParamsFV.MusicAppInfoFV parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.MusicAppInfoFV instance = new KidsParamsResponse.PageParamsFV.MusicAppInfoFV();
    // A fresh parser has no current token yet, so this advances once. When the mapper is called
    // for a nested field, the parser already sits on the value and nothing is consumed.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object gives null, for example JSON null or an array. skipChildren
    // steps past an array's contents so that the caller's loop resumes at the next key.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value and lets parseField consume it. The loop stops
    // at this object's own closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This does nothing after a scalar value or after a nested mapper, which stops on its
      // END_OBJECT. For an unrecognised key whose value is an object or array, it skips that whole
      // subtree.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.MusicAppInfoFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    // An unknown name assigns nothing. A repeated key overwrites the earlier value.
    if ("mainPage".equals(fieldName)) {
      instance.mainPage = mainPageMapper.parse(jsonParser);
    } else if ("vipConfig".equals(fieldName)) {
      instance.vipConfig = vipConfigMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.MusicAppInfoFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when an enclosing writer has already opened the object, so the
    // fields go straight into it. The children below always receive true and write their own
    // braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.mainPage != null) {
      jsonGenerator.writeFieldName("mainPage");
      mainPageMapper.serialize(object.mainPage, jsonGenerator, true);
    }
    if (object.vipConfig != null) {
      jsonGenerator.writeFieldName("vipConfig");
      vipConfigMapper.serialize(object.vipConfig, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
