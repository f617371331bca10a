/*
 * Maps the matchData object of a match detail response to and from
 * SportMatchDetailResp.SportMatchData. It follows the same key-loop pattern as the outer response
 * mapper. SportMatchData keeps its fields private, so every value goes through its setters and
 * getters. Four keys hold single nested objects, each delegated to its own sub-mapper.
 * technicalStatistic is an array, built element by element.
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

public final class SportMatchDetailResp$SportMatchData$$JsonObjectMapper extends JsonMapper<SportMatchDetailResp.SportMatchData> {
  /**
   * One mapper per nested type, resolved when the class loads and used for both reading and
   * writing.
   */
  private static final JsonMapper<SportTechnicalStatistic> COMJUSUSYSONLINEDETAILENTITYSPORTTECHNICALSTATISTIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportTechnicalStatistic.class);
  private static final JsonMapper<SportPlayerData> COMJUSUSYSONLINEDETAILENTITYSPORTPLAYERDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportPlayerData.class);
  private static final JsonMapper<SportGameData> COMJUSUSYSONLINEDETAILENTITYSPORTGAMEDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportGameData.class);
  private static final JsonMapper<SportGuessWinnerData> COMJUSUSYSONLINEDETAILENTITYSPORTGUESSWINNERDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportGuessWinnerData.class);
  private static final JsonMapper<SportInformation> COMJUSUSYSONLINEDETAILENTITYSPORTINFORMATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportInformation.class);

  public SportMatchDetailResp.SportMatchData parse(JsonParser jsonParser) throws IOException {
    SportMatchDetailResp.SportMatchData instance = new SportMatchDetailResp.SportMatchData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null, makes matchData null. An array is skipped whole so the
    // parent stays aligned on its keys.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends on this object's END_OBJECT. The caller's skipChildren then has nothing left
    // to skip.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes nested objects or arrays under keys that parseField does not recognise. After
      // known keys, the sub-mappers have already moved to the value's end.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys not listed here are ignored. confrontationRecord is read with the same SportInformation
   * mapper that the TileDetail mapper uses for its information key.
   */
  public void parseField(SportMatchDetailResp.SportMatchData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("confrontationRecord".equals(fieldName)) {
      instance.setConfrontationRecord(COMJUSUSYSONLINEDETAILENTITYSPORTINFORMATION__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("gameData".equals(fieldName)) {
      instance.setGameData(COMJUSUSYSONLINEDETAILENTITYSPORTGAMEDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("guess".equals(fieldName)) {
      instance.setGuess(COMJUSUSYSONLINEDETAILENTITYSPORTGUESSWINNERDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("playerData".equals(fieldName)) {
      instance.setPlayerData(COMJUSUSYSONLINEDETAILENTITYSPORTPLAYERDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("technicalStatistic".equals(fieldName)) {
      // A non-array value, null included, clears the list instead of leaving an earlier value in
      // place.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SportTechnicalStatistic> list = new ArrayList<SportTechnicalStatistic>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed on its own, and a JSON null element adds a null entry. For
          // example, [null] gives a list of size 1. isBasketballMatchDataValid would count that
          // list as data present.
          SportTechnicalStatistic item = COMJUSUSYSONLINEDETAILENTITYSPORTTECHNICALSTATISTIC__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.setTechnicalStatistic(list);
      } else {
        instance.setTechnicalStatistic(null);
      }
    }
  }

  /**
   * The getters are read more than once, so each one is expected to return the same value on both
   * calls.
   */
  public void serialize(SportMatchDetailResp.SportMatchData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys whose value is null are left out, so the output holds only the parts that are present.
    if (object.getConfrontationRecord() != null) {
      jsonGenerator.writeFieldName("confrontationRecord");
      COMJUSUSYSONLINEDETAILENTITYSPORTINFORMATION__JSONOBJECTMAPPER.serialize(object.getConfrontationRecord(), jsonGenerator, true);
    }
    if (object.getGameData() != null) {
      jsonGenerator.writeFieldName("gameData");
      COMJUSUSYSONLINEDETAILENTITYSPORTGAMEDATA__JSONOBJECTMAPPER.serialize(object.getGameData(), jsonGenerator, true);
    }
    if (object.getGuess() != null) {
      jsonGenerator.writeFieldName("guess");
      COMJUSUSYSONLINEDETAILENTITYSPORTGUESSWINNERDATA__JSONOBJECTMAPPER.serialize(object.getGuess(), jsonGenerator, true);
    }
    if (object.getPlayerData() != null) {
      jsonGenerator.writeFieldName("playerData");
      COMJUSUSYSONLINEDETAILENTITYSPORTPLAYERDATA__JSONOBJECTMAPPER.serialize(object.getPlayerData(), jsonGenerator, true);
    }
    List<SportTechnicalStatistic> lister = object.getTechnicalStatistic();
    if (lister != null) {
      jsonGenerator.writeFieldName("technicalStatistic");
      jsonGenerator.writeStartArray();
      for (SportTechnicalStatistic listitem : lister) {
        // Null entries are skipped, which can make the written array shorter than the list.
        if (listitem != null) {
          COMJUSUSYSONLINEDETAILENTITYSPORTTECHNICALSTATISTIC__JSONOBJECTMAPPER.serialize(listitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
