/*
 * Converts PlayerMenuDisplayEntity.PageParams to and from JSON, handling a sceneCode string and a
 * menuDisplayRule array. Each array element is read and written through the MenuDisplayRule mapper
 * held in a static field. Unlike the top-level entity mapper, it has no parent mapper, so field
 * names other than these two are silently skipped.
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

public final class PlayerMenuDisplayEntity$PageParams$$JsonObjectMapper extends JsonMapper<PlayerMenuDisplayEntity.PageParams> {
  private static final JsonMapper<PlayerMenuDisplayEntity.MenuDisplayRule> COM_JU_SYSONLINE_SCENE_ENTITY_PLAYERMENUDISPLAYENTITY_MENUDISPLAYRULE__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayerMenuDisplayEntity.MenuDisplayRule.class);

  @Override
  public PlayerMenuDisplayEntity.PageParams parse(JsonParser jsonParser) throws IOException {
    PlayerMenuDisplayEntity.PageParams instance = new PlayerMenuDisplayEntity.PageParams();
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
      // Discards any nested value left unread, such as an object under an unknown field name,
      // which keeps the loop aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayerMenuDisplayEntity.PageParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("menuDisplayRule".equals(fieldName)) {
      // Only an actual array builds a list. JSON null or any other value sets menuDisplayRule to
      // null, so callers must handle a null list as well as an empty one.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlayerMenuDisplayEntity.MenuDisplayRule> collection1 = new ArrayList<PlayerMenuDisplayEntity.MenuDisplayRule>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlayerMenuDisplayEntity.MenuDisplayRule collection1Item = COM_JU_SYSONLINE_SCENE_ENTITY_PLAYERMENUDISPLAYENTITY_MENUDISPLAYRULE__JSONOBJECTMAPPER.parse(jsonParser);
          // Null entries are kept as they are. For example, [{"column":"a"},null] yields a list of
          // size 2 whose second item is null.
          collection1.add(collection1Item);
        }
        instance.menuDisplayRule = collection1;
      } else {
        instance.menuDisplayRule = null;
      }
    } else if ("sceneCode".equals(fieldName)) {
      // A missing sceneCode stays null, and a numeric one is kept as its text.
      instance.sceneCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlayerMenuDisplayEntity.PageParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PlayerMenuDisplayEntity.MenuDisplayRule> lslist = object.menuDisplayRule;
    if (lslist != null) {
      jsonGenerator.writeFieldName("menuDisplayRule");
      jsonGenerator.writeStartArray();
      for (PlayerMenuDisplayEntity.MenuDisplayRule lslistItem : lslist) {
        // Null items are dropped on output. Reading [{"column":"a"},null] and writing it back
        // yields an array with one element, so a round trip can shorten the list.
        if (lslistItem != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_PLAYERMENUDISPLAYENTITY_MENUDISPLAYRULE__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Null fields are omitted rather than written as JSON null. On reparse, parseField then never
    // sees them and they stay null.
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
