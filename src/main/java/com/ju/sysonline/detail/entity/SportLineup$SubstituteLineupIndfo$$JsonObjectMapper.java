/*
 * Maps SubstituteLineupIndfo to and from JSON. "guest" and "home" are each a flat array of
 * players, parsed and written through one shared SportPlayerInfo mapper. parse runs the same
 * object loop as the other lineup mappers, and serialize writes each list only when it is set.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SportLineup$SubstituteLineupIndfo$$JsonObjectMapper extends JsonMapper<SportLineup.SubstituteLineupIndfo> {

  private static final JsonMapper<SportPlayerInfo> COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportPlayerInfo.class);

  public SportLineup.SubstituteLineupIndfo parse(JsonParser jsonParser) throws IOException {
    SportLineup.SubstituteLineupIndfo instance = new SportLineup.SubstituteLineupIndfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object value returns null, which the SportLineup mapper stores as
    // substituteLineup.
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

  public void parseField(SportLineup.SubstituteLineupIndfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("guest".equals(fieldName)) {
      // A value that is not an array, such as null or a single object, sets the list to null. An
      // empty array [] gives an empty list, so the two cases stay distinguishable.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SportPlayerInfo> collection = new ArrayList<SportPlayerInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The player mapper returns null for a non-object element, and that null is still added,
          // so [p, null] gives a list of two.
          SportPlayerInfo item = COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setGuest(collection);
      } else {
        instance.setGuest(null);
      }
    } else if ("home".equals(fieldName)) {
      // Same rules as for guest: a non-array value gives null, and null elements are kept.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SportPlayerInfo> collection = new ArrayList<SportPlayerInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SportPlayerInfo item = COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setHome(collection);
      } else {
        instance.setHome(null);
      }
    }
  }

  public void serialize(SportLineup.SubstituteLineupIndfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An empty list is still written as "guest":[], while a null list omits the key entirely.
    List<SportPlayerInfo> guest = object.getGuest();
    if (guest != null) {
      jsonGenerator.writeFieldName("guest");
      jsonGenerator.writeStartArray();
      for (SportPlayerInfo info : guest) {
        // Null players are skipped, so a list parsed from [p, null] is written back as [p].
        if (info != null) {
          COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERINFO__JSONOBJECTMAPPER.serialize(info, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<SportPlayerInfo> home = object.getHome();
    if (home != null) {
      jsonGenerator.writeFieldName("home");
      jsonGenerator.writeStartArray();
      for (SportPlayerInfo info : home) {
        if (info != null) {
          COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERINFO__JSONOBJECTMAPPER.serialize(info, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
