/*
 * Reads and writes the top-level scene response as JSON. parse walks the fields of one object and
 * passes each name to parseField, which claims "pageParamsFV" for the PageParam mapper and sends
 * every other name to the BaseSceneResponse mapper. serialize writes pageParamsFV first and then
 * the parent's fields inside the same object. Both helper mappers are looked up once through
 * LoganSquare and kept in static fields.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AIShortVodAdvertFVEntity$$JsonObjectMapper extends JsonMapper<AIShortVodAdvertFVEntity> {
  private static final JsonMapper<BaseSceneResponse> parentObjectMapper = LoganSquare.mapperFor(BaseSceneResponse.class);
  private static final JsonMapper<AIShortVodAdvertFVEntity.PageParam> COM_JU_SYSONLINE_SCENE_ENTITY_AISHORTVODADVERTFVENTITY_PAGEPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(AIShortVodAdvertFVEntity.PageParam.class);

  @Override
  public AIShortVodAdvertFVEntity parse(JsonParser jsonParser) throws IOException {
    AIShortVodAdvertFVEntity instance = new AIShortVodAdvertFVEntity();
    // A new parser has no current token yet, so it is moved forward once. A parser already on
    // START_OBJECT is left where it is, which lets this method run in the middle of a stream.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, is skipped whole and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops any object or array that parseField left unread, such as an unknown field that holds
      // an object, so the next nextToken lands on a field name or on END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AIShortVodAdvertFVEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParamsFV".equals(fieldName)) {
      instance.pageParamsFV = COM_JU_SYSONLINE_SCENE_ENTITY_AISHORTVODADVERTFVENTITY_PAGEPARAM__JSONOBJECTMAPPER.parse(jsonParser);
      // Returning here keeps the parent mapper from also seeing this field.
      return;
    }
    // Names this class does not declare go to the parent mapper, so fields inherited from
    // BaseSceneResponse are filled by their own mapper.
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(AIShortVodAdvertFVEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.pageParamsFV != null) {
      jsonGenerator.writeFieldName("pageParamsFV");
      COM_JU_SYSONLINE_SCENE_ENTITY_AISHORTVODADVERTFVENTITY_PAGEPARAM__JSONOBJECTMAPPER.serialize(object.pageParamsFV, jsonGenerator, true);
    }
    // false makes the parent write its fields into the object opened above instead of starting a
    // new one. A null pageParamsFV is left out of the output.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
