/*
 * Converts PlayerMenuDisplayEntity to and from JSON using Jackson's streaming parser and
 * generator. parse walks one JSON object and hands each field to parseField. parseField fills
 * pageParams itself and passes every other field name to the mapper for BaseSceneResponse.
 * serialize writes pageParams first, then lets that parent mapper add its own fields inside the
 * same object. Each PageParams element is read and written through the PageParams mapper kept in a
 * static field.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PlayerMenuDisplayEntity$$JsonObjectMapper extends JsonMapper<PlayerMenuDisplayEntity> {
  private static final JsonMapper<BaseSceneResponse> parentObjectMapper = LoganSquare.mapperFor(BaseSceneResponse.class);
  private static final JsonMapper<PlayerMenuDisplayEntity.PageParams> COM_JU_SYSONLINE_SCENE_ENTITY_PLAYERMENUDISPLAYENTITY_PAGEPARAMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayerMenuDisplayEntity.PageParams.class);

  @Override
  public PlayerMenuDisplayEntity parse(JsonParser jsonParser) throws IOException {
    PlayerMenuDisplayEntity instance = new PlayerMenuDisplayEntity();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token before the START_OBJECT check.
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
      // Skips the rest of any object or array that parseField left unread, so the next nextToken
      // lands on a field name or on END_OBJECT. After a consumed array the parser sits on
      // END_ARRAY, and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayerMenuDisplayEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParams".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlayerMenuDisplayEntity.PageParams> collection1 = new ArrayList<PlayerMenuDisplayEntity.PageParams>();
        // A JSON null element becomes a null list entry, because the PageParams mapper returns
        // null for anything that is not an object.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlayerMenuDisplayEntity.PageParams collection1Item = COM_JU_SYSONLINE_SCENE_ENTITY_PLAYERMENUDISPLAYENTITY_PAGEPARAMS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Item);
        }
        instance.pageParams = collection1;
      } else {
        // Any non-array value, including JSON null or a single object, leaves pageParams null
        // rather than empty.
        instance.pageParams = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlayerMenuDisplayEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PlayerMenuDisplayEntity.PageParams> lslist = object.pageParams;
    if (lslist != null) {
      jsonGenerator.writeFieldName("pageParams");
      jsonGenerator.writeStartArray();
      for (PlayerMenuDisplayEntity.PageParams lslistItem : lslist) {
        if (lslistItem != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_PLAYERMENUDISPLAYENTITY_PAGEPARAMS__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write its fields into the object opened here instead of
    // opening a separate object, so writeEndObject below closes both.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
