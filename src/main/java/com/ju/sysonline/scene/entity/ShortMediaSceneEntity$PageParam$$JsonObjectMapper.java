/*
 * Reads and writes one PageParam object: guideWord and relatedMedia go through their own mappers,
 * held in static fields, and sceneCode is a plain string. parse loops over the object's fields and
 * dispatches each name to parseField. Names parseField does not know are left alone, and the
 * skipChildren call in parse discards any nested value they carry. serialize writes only the
 * fields that are non-null, each nested one as a full object.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShortMediaSceneEntity$PageParam$$JsonObjectMapper extends JsonMapper<ShortMediaSceneEntity.PageParam> {
  private static final JsonMapper<ShortMediaSceneEntity.PageParam.RelatedMedia> COM_JU_SYSONLINE_SCENE_ENTITY_SHORTMEDIASCENEENTITY_PAGEPARAM_RELATEDMEDIA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShortMediaSceneEntity.PageParam.RelatedMedia.class);
  private static final JsonMapper<ShortMediaSceneEntity.PageParam.GuideWord> COM_JU_SYSONLINE_SCENE_ENTITY_SHORTMEDIASCENEENTITY_PAGEPARAM_GUIDEWORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShortMediaSceneEntity.PageParam.GuideWord.class);

  @Override
  public ShortMediaSceneEntity.PageParam parse(JsonParser jsonParser) throws IOException {
    ShortMediaSceneEntity.PageParam instance = new ShortMediaSceneEntity.PageParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, so a JSON null inside the pageParams array becomes a null
    // element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Stops on this object's closing brace, so the caller's array loop can advance to the next
    // element.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShortMediaSceneEntity.PageParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("guideWord".equals(fieldName)) {
      // The nested mapper returns null for a JSON null or any non-object, leaving the field null.
      instance.guideWord = COM_JU_SYSONLINE_SCENE_ENTITY_SHORTMEDIASCENEENTITY_PAGEPARAM_GUIDEWORD__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("relatedMedia".equals(fieldName)) {
      instance.relatedMedia = COM_JU_SYSONLINE_SCENE_ENTITY_SHORTMEDIASCENEENTITY_PAGEPARAM_RELATEDMEDIA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sceneCode".equals(fieldName)) {
      // A JSON null gives null; other scalars are read as their text.
      instance.sceneCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShortMediaSceneEntity.PageParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null, so on reading they simply stay
    // null.
    if (object.guideWord != null) {
      jsonGenerator.writeFieldName("guideWord");
      COM_JU_SYSONLINE_SCENE_ENTITY_SHORTMEDIASCENEENTITY_PAGEPARAM_GUIDEWORD__JSONOBJECTMAPPER.serialize(object.guideWord, jsonGenerator, true);
    }
    if (object.relatedMedia != null) {
      jsonGenerator.writeFieldName("relatedMedia");
      COM_JU_SYSONLINE_SCENE_ENTITY_SHORTMEDIASCENEENTITY_PAGEPARAM_RELATEDMEDIA__JSONOBJECTMAPPER.serialize(object.relatedMedia, jsonGenerator, true);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
