/*
 * Maps StartingLineupInfo to and from JSON with the same object loop as the SportLineup mapper one
 * level up. The "guest" and "home" keys both go through one shared StartingPlayer mapper, each
 * side is written only when it is set, and other keys are skipped.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SportLineup$StartingLineupInfo$$JsonObjectMapper extends JsonMapper<SportLineup.StartingLineupInfo> {

  /**
   * One mapper instance serves both sides, since guest and home hold the same type.
   */
  private static final JsonMapper<SportLineup.StartingLineupInfo.StartingPlayer> COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTLINEUP_STARTINGLINEUPINFO_STARTINGPLAYER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportLineup.StartingLineupInfo.StartingPlayer.class);

  public SportLineup.StartingLineupInfo parse(JsonParser jsonParser) throws IOException {
    SportLineup.StartingLineupInfo instance = new SportLineup.StartingLineupInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // The caller receives null here, and the SportLineup mapper stores that null as
    // startingLineup.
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

  public void parseField(SportLineup.StartingLineupInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("guest".equals(fieldName)) {
      // The nested parse returns null for a JSON null, so "guest": null sets guest to null rather
      // than to an empty StartingPlayer.
      instance.setGuest(COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTLINEUP_STARTINGLINEUPINFO_STARTINGPLAYER__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("home".equals(fieldName)) {
      instance.setHome(COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTLINEUP_STARTINGLINEUPINFO_STARTINGPLAYER__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  public void serialize(SportLineup.StartingLineupInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the keys are written into an object the caller has already
    // opened. The nested calls below pass true, so each side is wrapped in its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getGuest() != null) {
      jsonGenerator.writeFieldName("guest");
      COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTLINEUP_STARTINGLINEUPINFO_STARTINGPLAYER__JSONOBJECTMAPPER.serialize(object.getGuest(), jsonGenerator, true);
    }
    if (object.getHome() != null) {
      jsonGenerator.writeFieldName("home");
      COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTLINEUP_STARTINGLINEUPINFO_STARTINGPLAYER__JSONOBJECTMAPPER.serialize(object.getHome(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
