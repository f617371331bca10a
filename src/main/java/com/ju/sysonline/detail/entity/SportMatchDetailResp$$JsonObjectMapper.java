/*
 * Converts between the JSON form of a match detail response and SportMatchDetailResp, using
 * Jackson's streaming parser and generator through LoganSquare's JsonMapper. parse walks the
 * top-level object one key at a time and passes each value to parseField. parseField writes the
 * value straight into the instance's public fields, or hands nested objects to the shared
 * sub-mappers. serialize writes the same four keys back out, reusing those sub-mappers for the
 * nested values.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataRaceCard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SportMatchDetailResp$$JsonObjectMapper extends JsonMapper<SportMatchDetailResp> {
  /**
   * Looked up once when the class loads and shared by parse and serialize. A sub-mapper's parse
   * leaves the parser on the closing token of its value, and the outer key loop relies on that.
   */
  private static final JsonMapper<SportMatchDetailResp.SportMatchData> SPORTMATCHDETAILRESP_SPORTMATCHDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportMatchDetailResp.SportMatchData.class);
  private static final JsonMapper<DataRaceCard.TeamInfoBean> COMJUSUSYSONLINEHOMEPAGEENTITYDATARACECARD_TEAMINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataRaceCard.TeamInfoBean.class);
  private static final JsonMapper<SportMatchDetailResp.TileDetail> SPORTMATCHDETAILRESP_TILEDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportMatchDetailResp.TileDetail.class);

  public SportMatchDetailResp parse(JsonParser jsonParser) throws IOException {
    SportMatchDetailResp instance = new SportMatchDetailResp();
    // A fresh parser has no current token yet, so it is advanced once. When this is called for a
    // nested value, the parser already sits on that value and this step is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a number, gives null. skipChildren
    // consumes the whole value when it is an array, so an enclosing loop carries on from the next
    // key.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key onto its value, so parseField always sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any object or array that parseField left unread, for example an unknown
      // key holding {"a":1}. After a known nested value this does nothing, because the parser
      // already rests on the value's end token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SportMatchDetailResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("matchData".equals(fieldName)) {
      instance.matchData = SPORTMATCHDETAILRESP_SPORTMATCHDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // If the key is absent, resultCode keeps its default of -1. getValueAsInt also accepts
      // numeric strings, so "0" becomes 0.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("teamInfo".equals(fieldName)) {
      // Only an array fills the list. Any other value, including null, sets teamInfo to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataRaceCard.TeamInfoBean> list = new ArrayList<DataRaceCard.TeamInfoBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element parses to null and is still added. For example, [{...}, null]
          // gives a two-entry list whose second entry is null.
          DataRaceCard.TeamInfoBean item = COMJUSUSYSONLINEHOMEPAGEENTITYDATARACECARD_TEAMINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.teamInfo = list;
      } else {
        instance.teamInfo = null;
      }
    } else if ("tileDetail".equals(fieldName)) {
      instance.tileDetail = SPORTMATCHDETAILRESP_TILEDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  /**
   * When writeStartAndEnd is false, only the key/value pairs are written, so a caller can put them
   * inside an object it opened itself.
   */
  public void serialize(SportMatchDetailResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null reference is left out instead of being written as JSON null, so parsing the output
    // leaves it null again.
    if (object.matchData != null) {
      jsonGenerator.writeFieldName("matchData");
      SPORTMATCHDETAILRESP_SPORTMATCHDATA__JSONOBJECTMAPPER.serialize(object.matchData, jsonGenerator, true);
    }
    // Written every time, including the -1 default.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    List<DataRaceCard.TeamInfoBean> lister = object.teamInfo;
    if (lister != null) {
      jsonGenerator.writeFieldName("teamInfo");
      jsonGenerator.writeStartArray();
      for (DataRaceCard.TeamInfoBean listitem : lister) {
        // Null entries are dropped, so [A, null, B] is written as a two-element array.
        if (listitem != null) {
          COMJUSUSYSONLINEHOMEPAGEENTITYDATARACECARD_TEAMINFOBEAN__JSONOBJECTMAPPER.serialize(listitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tileDetail != null) {
      jsonGenerator.writeFieldName("tileDetail");
      SPORTMATCHDETAILRESP_TILEDETAIL__JSONOBJECTMAPPER.serialize(object.tileDetail, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
