/*
 * Reads and writes the top-level SportPlayerInfo, which is a different type from
 * SportPlayerData.SportPlayerInfo, by assigning its public fields directly. parse visits each key
 * of one JSON object and passes it to parseField, which matches eight keys. serialize writes the
 * fields in a fixed order: the three int fields always appear, and the strings only when set.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;

public final class SportPlayerInfo$$JsonObjectMapper extends JsonMapper<SportPlayerInfo> {
  @Override
  public SportPlayerInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    SportPlayerInfo instance = new SportPlayerInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or array in place of the object yields null after its content is skipped.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SportPlayerInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // getValueAsInt returns 0 when a value cannot become an int. A numeric string "23" gives 23,
    // while "abc" or null gives 0.
    if ("first".equals(fieldName)) {
      instance.first = jsonParser.getValueAsInt();
    } else if ("playerId".equals(fieldName)) {
      instance.playerId = jsonParser.getValueAsInt();
    } else if ("playerName".equals(fieldName)) {
      instance.playerName = jsonParser.getValueAsString(null);
    } else if ("playerPic".equals(fieldName)) {
      instance.playerPic = jsonParser.getValueAsString(null);
    } else if ("position".equals(fieldName)) {
      instance.position = jsonParser.getValueAsString(null);
    } else if ("positionDesc".equals(fieldName)) {
      instance.positionDesc = jsonParser.getValueAsString(null);
    } else if ("shirtNumber".equals(fieldName)) {
      instance.shirtNumber = jsonParser.getValueAsString(null);
    } else if ("teamId".equals(fieldName)) {
      instance.teamId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SportPlayerInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int fields are written even when they hold 0, so a key missing on input reads back as an
    // explicit 0.
    jsonGenerator.writeNumberField("first", object.first);
    jsonGenerator.writeNumberField("playerId", object.playerId);
    // Null strings are omitted, unlike the ints.
    if (object.playerName != null) {
      jsonGenerator.writeStringField("playerName", object.playerName);
    }
    if (object.playerPic != null) {
      jsonGenerator.writeStringField("playerPic", object.playerPic);
    }
    if (object.position != null) {
      jsonGenerator.writeStringField("position", object.position);
    }
    if (object.positionDesc != null) {
      jsonGenerator.writeStringField("positionDesc", object.positionDesc);
    }
    if (object.shirtNumber != null) {
      jsonGenerator.writeStringField("shirtNumber", object.shirtNumber);
    }
    jsonGenerator.writeNumberField("teamId", object.teamId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
