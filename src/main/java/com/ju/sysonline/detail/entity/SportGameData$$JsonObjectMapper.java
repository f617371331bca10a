/*
 * Converts SportGameData to and from JSON for LoganSquare, reading with a Jackson streaming parser
 * and writing with a generator. parse walks one object's fields and hands each key to parseField,
 * which builds the two lists by passing every array element to the mapper of its element type.
 * serialize mirrors this, writing gameBest before scoreDetails, so the element mappers handle both
 * directions.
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

public final class SportGameData$$JsonObjectMapper extends JsonMapper<SportGameData> {
  /**
   * Looked up once when the class loads and reused by every parse and serialize call for the list
   * elements.
   */
  private static final JsonMapper<SportGameData.SportScoreDetail> SPORT_SCORE_DETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportGameData.SportScoreDetail.class);
  private static final JsonMapper<SportGameData.SportGameBest> SPORT_GAME_BEST__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportGameData.SportGameBest.class);

  public SportGameData parse(JsonParser jsonParser) throws IOException {
    SportGameData instance = new SportGameData();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // a value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a top-level array or a string, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String key = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which parseField reads as the current token.
      jsonParser.nextToken();
      parseField(instance, key, jsonParser);
      // After parseField the parser sits on the value's last token; for an unknown key with an
      // object or array value, this skips that whole value so the loop resumes at the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SportGameData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gameBest".equals(fieldName)) {
      // Any non-array value, JSON null included, leaves the list null. Elements that are not
      // objects come back null from the element mapper and are still added, so [{...}, 5] gives a
      // list of two with a null second entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SportGameData.SportGameBest> collection1 = new ArrayList<SportGameData.SportGameBest>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection1.add(SPORT_GAME_BEST__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setGameBest(collection1);
      } else {
        instance.setGameBest(null);
      }
    } else if ("scoreDetails".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SportGameData.SportScoreDetail> collection0 = new ArrayList<SportGameData.SportScoreDetail>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection0.add(SPORT_SCORE_DETAIL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setScoreDetails(collection0);
      } else {
        instance.setScoreDetails(null);
      }
    }
  }

  public void serialize(SportGameData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SportGameData.SportGameBest> lslist0 = object.getGameBest();
    // A null list omits the key, while an empty list is written as []; null entries are dropped,
    // so a parsed [{...}, 5] is written back with one element.
    if (lslist0 != null) {
      jsonGenerator.writeFieldName("gameBest");
      jsonGenerator.writeStartArray();
      for (SportGameData.SportGameBest lsitem0 : lslist0) {
        if (lsitem0 != null) {
          SPORT_GAME_BEST__JSONOBJECTMAPPER.serialize(lsitem0, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<SportGameData.SportScoreDetail> lslist1 = object.getScoreDetails();
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("scoreDetails");
      jsonGenerator.writeStartArray();
      for (SportGameData.SportScoreDetail lsitem1 : lslist1) {
        if (lsitem1 != null) {
          SPORT_SCORE_DETAIL__JSONOBJECTMAPPER.serialize(lsitem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
