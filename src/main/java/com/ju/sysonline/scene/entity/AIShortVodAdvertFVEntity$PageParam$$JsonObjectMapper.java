/*
 * Maps PageParam, a container with two blocks whose upper-case JSON keys match the field names.
 * Each block goes to its own mapper, so reading nests PageParam to AIShortVodAdvertFV to
 * Frequency, and PageParam to GetShortMediaSettingFV to GlobalSwitch. The two helper mappers are
 * looked up through LoganSquare.mapperFor when the class is loaded and reused by every call.
 * serialize writes each block only when it is non-null, in the order advert and then settings.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AIShortVodAdvertFVEntity$PageParam$$JsonObjectMapper extends JsonMapper<AIShortVodAdvertFVEntity.PageParam> {
  private static final JsonMapper<AIShortVodAdvertFVEntity.GetShortMediaSettingFV> COM_JU_SYSONLINE_SCENE_ENTITY_AISHORTVODADVERTFVENTITY_GETSHORTMEDIASETTINGFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(AIShortVodAdvertFVEntity.GetShortMediaSettingFV.class);
  private static final JsonMapper<AIShortVodAdvertFVEntity.AIShortVodAdvertFV> COM_JU_SYSONLINE_SCENE_ENTITY_AISHORTVODADVERTFVENTITY_AISHORTVODADVERTFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(AIShortVodAdvertFVEntity.AIShortVodAdvertFV.class);

  @Override
  public AIShortVodAdvertFVEntity.PageParam parse(JsonParser jsonParser) throws IOException {
    AIShortVodAdvertFVEntity.PageParam instance = new AIShortVodAdvertFVEntity.PageParam();
    // Only a top-level call starts with no current token. When called from the outer mapper, the
    // parser is already on this object's START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or non-object pageParamsFV value gives null here, and the outer entity keeps a null
    // pageParamsFV.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // The skip after each field keeps the loop on field boundaries even when a key is unknown or
      // its value is only partly read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AIShortVodAdvertFVEntity.PageParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key matching is exact and case-sensitive, so "ai_short_vod_advert_fv" would be ignored.
    if ("AI_SHORT_VOD_ADVERT_FV".equals(fieldName)) {
      instance.AI_SHORT_VOD_ADVERT_FV = COM_JU_SYSONLINE_SCENE_ENTITY_AISHORTVODADVERTFVENTITY_AISHORTVODADVERTFV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("SHORT_MEDIA_SETTING_FV".equals(fieldName)) {
      instance.SHORT_MEDIA_SETTING_FV = COM_JU_SYSONLINE_SCENE_ENTITY_AISHORTVODADVERTFVENTITY_GETSHORTMEDIASETTINGFV__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AIShortVodAdvertFVEntity.PageParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A missing block is left out rather than written as null. Either way it parses back to null.
    if (object.AI_SHORT_VOD_ADVERT_FV != null) {
      jsonGenerator.writeFieldName("AI_SHORT_VOD_ADVERT_FV");
      COM_JU_SYSONLINE_SCENE_ENTITY_AISHORTVODADVERTFVENTITY_AISHORTVODADVERTFV__JSONOBJECTMAPPER.serialize(object.AI_SHORT_VOD_ADVERT_FV, jsonGenerator, true);
    }
    if (object.SHORT_MEDIA_SETTING_FV != null) {
      jsonGenerator.writeFieldName("SHORT_MEDIA_SETTING_FV");
      COM_JU_SYSONLINE_SCENE_ENTITY_AISHORTVODADVERTFVENTITY_GETSHORTMEDIASETTINGFV__JSONOBJECTMAPPER.serialize(object.SHORT_MEDIA_SETTING_FV, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
