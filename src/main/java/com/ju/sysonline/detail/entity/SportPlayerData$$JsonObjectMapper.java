/*
 * Converts SportPlayerData to and from JSON with Jackson's streaming parser and generator. parse
 * walks one object's keys and hands each to parseField, which fills the guest and home lists
 * through setters and drops any other key. Each list element goes to the mapper LoganSquare
 * supplies for SportPlayerData.SportPlayerInfo. serialize writes the two lists back, guest list
 * first.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

public final class SportPlayerData$$JsonObjectMapper extends JsonMapper<SportPlayerData> {
  private static final JsonMapper<SportPlayerData.SportPlayerInfo> COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERDATA_SPORTPLAYERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportPlayerData.SportPlayerInfo.class);

  @Override
  public SportPlayerData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    SportPlayerData instance = new SportPlayerData();
    // A parser that has not been advanced yet has no current token, so it moves to the first one.
    // A parser already on an object, as when it is called for a list element, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or an array, gives null. skipChildren first steps over
    // nested content so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME, and nextToken moves onto its value. skipChildren then
    // passes over an object or array that parseField ignored. After a list has been read the
    // parser sits on END_ARRAY, and skipChildren does nothing there.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SportPlayerData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("guestPlayerData".equals(fieldName)) {
      // A non-array value, including JSON null, stores null rather than an empty list, while []
      // stores an empty ArrayList. Elements that are not objects come back null from the element
      // mapper and are still added.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<SportPlayerData.SportPlayerInfo> collection1 = new ArrayList<SportPlayerData.SportPlayerInfo>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          SportPlayerData.SportPlayerInfo collection1Item1 = COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERDATA_SPORTPLAYERINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Item1);
        }
        instance.setGuestPlayerData(collection1);
      } else {
        instance.setGuestPlayerData(null);
      }
    } else if ("homePlayerData".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<SportPlayerData.SportPlayerInfo> collection1 = new ArrayList<SportPlayerData.SportPlayerInfo>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          SportPlayerData.SportPlayerInfo collection1Item1 = COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERDATA_SPORTPLAYERINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Item1);
        }
        instance.setHomePlayerData(collection1);
      } else {
        instance.setHomePlayerData(null);
      }
    }
  }

  @Override
  public void serialize(SportPlayerData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<SportPlayerData.SportPlayerInfo> collection1 = object.getGuestPlayerData();
    // A null list is left out entirely, and an empty list is written as []. Null elements are
    // skipped, so [null, {...}] is written back with one element.
    if (collection1 != null) {
      jsonGenerator.writeFieldName("guestPlayerData");
      jsonGenerator.writeStartArray();
      for (SportPlayerData.SportPlayerInfo collection1Item1 : collection1) {
        if (collection1Item1 != null) {
          COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERDATA_SPORTPLAYERINFO__JSONOBJECTMAPPER.serialize(collection1Item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<SportPlayerData.SportPlayerInfo> collection2 = object.getHomePlayerData();
    if (collection2 != null) {
      jsonGenerator.writeFieldName("homePlayerData");
      jsonGenerator.writeStartArray();
      for (SportPlayerData.SportPlayerInfo collection2Item1 : collection2) {
        if (collection2Item1 != null) {
          COM_JU_SYSONLINE_DETAIL_ENTITY_SPORTPLAYERDATA_SPORTPLAYERINFO__JSONOBJECTMAPPER.serialize(collection2Item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
