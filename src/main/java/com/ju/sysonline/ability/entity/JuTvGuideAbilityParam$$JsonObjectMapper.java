/*
 * Reads and writes the TV guide ability request parameters as JSON with LoganSquare's streaming
 * Jackson API. parse walks one JSON object token by token and hands each field to parseField.
 * parseField fills the five string fields of this class and passes any other name to the
 * BaseGetParam mapper, so inherited fields are read too. serialize writes the non-null fields of
 * this class first, then lets the parent mapper append its fields into the same object.
 */
package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class JuTvGuideAbilityParam$$JsonObjectMapper extends JsonMapper<JuTvGuideAbilityParam> {

  /**
   * Mapper for the superclass, looked up once when this class loads; parseField and serialize both
   * hand inherited fields to it.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public JuTvGuideAbilityParam parse(JsonParser jsonParser) throws IOException {
    JuTvGuideAbilityParam instance = new JuTvGuideAbilityParam();
    // A parser that has not started yet has no current token, so it is advanced once before the
    // object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as an array, is skipped whole and yields null rather
      // than an empty instance.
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
  public void parseField(JuTvGuideAbilityParam instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("areaCode".equals(fieldName)) {
      instance.areaCode = jsonParser.getValueAsString(null);
    } else if ("cityName".equals(fieldName)) {
      instance.cityName = jsonParser.getValueAsString(null);
    } else if ("deviceType".equals(fieldName)) {
      instance.deviceType = jsonParser.getValueAsString(null);
    } else if ("regionName".equals(fieldName)) {
      instance.regionName = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(JuTvGuideAbilityParam object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.areaCode != null) {
      jsonGenerator.writeStringField("areaCode", object.areaCode);
    }
    if (object.cityName != null) {
      jsonGenerator.writeStringField("cityName", object.cityName);
    }
    if (object.deviceType != null) {
      jsonGenerator.writeStringField("deviceType", object.deviceType);
    }
    if (object.regionName != null) {
      jsonGenerator.writeStringField("regionName", object.regionName);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
