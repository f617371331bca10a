/*
 * Converts one SportPlayerData.SportPlayerInfo to and from JSON. parse loops over an object's keys
 * and calls parseField for each. parseField stores four string fields through setters and reads
 * the statisticData array one element at a time with the shared SportStatisticData mapper.
 * serialize writes the same fields in a fixed order.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

public final class SportPlayerData$SportPlayerInfo$$JsonObjectMapper extends JsonMapper<SportPlayerData.SportPlayerInfo> {
  /**
   * Fetched once when the class loads, and used by both parse and serialize for every statistics
   * element.
   */
  private static final JsonMapper<SportPlayerData.SportStatisticData> COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERDATA_SPORTSTATISTICDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportPlayerData.SportStatisticData.class);

  @Override
  public SportPlayerData.SportPlayerInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    SportPlayerData.SportPlayerInfo instance = new SportPlayerData.SportPlayerInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, and that null becomes the list entry in the parent mapper.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips an ignored nested value so that the next nextToken lands on the following key
      // or on END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SportPlayerData.SportPlayerInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // getValueAsString(null) returns a scalar's text, so a number 7 becomes "7". It returns null
    // for JSON null, objects and arrays.
    if ("playerLogo".equals(fieldName)) {
      instance.setPlayerLogo(jsonParser.getValueAsString(null));
    } else if ("playerName".equals(fieldName)) {
      instance.setPlayerName(jsonParser.getValueAsString(null));
    } else if ("playerNum".equals(fieldName)) {
      instance.setPlayerNum(jsonParser.getValueAsString(null));
    } else if ("playerPosition".equals(fieldName)) {
      instance.setPlayerPosition(jsonParser.getValueAsString(null));
    } else if ("statisticData".equals(fieldName)) {
      // As with the parent lists, a non-array value stores null and [] stores an empty list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<SportPlayerData.SportStatisticData> collection1 = new ArrayList<SportPlayerData.SportStatisticData>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          SportPlayerData.SportStatisticData collection1Item1 = COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERDATA_SPORTSTATISTICDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Item1);
        }
        instance.setStatisticData(collection1);
      } else {
        instance.setStatisticData(null);
      }
    }
  }

  @Override
  public void serialize(SportPlayerData.SportPlayerInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each null string is left out, so a field that was missing and one that was explicitly null
    // are written the same way.
    if (object.getPlayerLogo() != null) {
      jsonGenerator.writeStringField("playerLogo", object.getPlayerLogo());
    }
    if (object.getPlayerName() != null) {
      jsonGenerator.writeStringField("playerName", object.getPlayerName());
    }
    if (object.getPlayerNum() != null) {
      jsonGenerator.writeStringField("playerNum", object.getPlayerNum());
    }
    if (object.getPlayerPosition() != null) {
      jsonGenerator.writeStringField("playerPosition", object.getPlayerPosition());
    }
    java.util.List<SportPlayerData.SportStatisticData> collection1 = object.getStatisticData();
    if (collection1 != null) {
      jsonGenerator.writeFieldName("statisticData");
      jsonGenerator.writeStartArray();
      // Null statistics entries are skipped rather than written as JSON null.
      for (SportPlayerData.SportStatisticData collection1Item1 : collection1) {
        if (collection1Item1 != null) {
          COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERDATA_SPORTSTATISTICDATA__JSONOBJECTMAPPER.serialize(collection1Item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
