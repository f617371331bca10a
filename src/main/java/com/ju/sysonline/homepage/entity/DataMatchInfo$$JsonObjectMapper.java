/*
 * Converts DataMatchInfo to and from JSON through LoganSquare's Jackson streaming mapper contract.
 * parse walks the keys of one JSON object and hands each key and its value token to parseField,
 * which fills matchList and thirdRaceFlag and ignores every other key. serialize writes the same
 * two keys back. Each element of matchList is parsed and written by the MatchListBean mapper,
 * which is looked up once and kept in a static field.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataMatchInfo$$JsonObjectMapper extends JsonMapper<DataMatchInfo> {
  private static final JsonMapper<DataMatchInfo.MatchListBean> MATCH_LIST_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMatchInfo.MatchListBean.class);

  public DataMatchInfo parse(JsonParser jsonParser) throws IOException {
    DataMatchInfo instance = new DataMatchInfo();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }

    // Any top-level value other than an object, such as a JSON null or an array, is skipped whole
    // and yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, so parseField reads the value token and not the name.
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // If the key was unknown and its value is an object or array, this skips the rest of that
      // value so the next loop step lands on the following key. For scalars, and for arrays that
      // parseField has already read to END_ARRAY, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DataMatchInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("matchList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DataMatchInfo.MatchListBean> collection1 = new java.util.ArrayList<DataMatchInfo.MatchListBean>();

        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element token goes to the element mapper, so a JSON null or other non-object
          // element is added to the list as a null entry.
          collection1.add(MATCH_LIST_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.matchList = collection1;
      } else {
        // A value that is not an array, for example null, sets the list to null instead of leaving
        // an earlier list in place.
        instance.matchList = null;
      }
    } else if ("thirdRaceFlag".equals(fieldName)) {
      instance.thirdRaceFlag = jsonParser.getValueAsInt();
    }
  }

  public void serialize(DataMatchInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<DataMatchInfo.MatchListBean> lslocalmatchList = object.matchList;
    // A null list leaves the "matchList" key out entirely. Null elements are dropped, so the
    // written array can be shorter than the list.
    if (lslocalmatchList != null) {
      jsonGenerator.writeFieldName("matchList");
      jsonGenerator.writeStartArray();

      for (DataMatchInfo.MatchListBean lslocalElement : lslocalmatchList) {
        if (lslocalElement != null) {
          MATCH_LIST_BEAN__JSONOBJECTMAPPER.serialize(lslocalElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // The int flag is always written, even when it is 0, so a parsed-then-serialized object always
    // carries this key.
    jsonGenerator.writeNumberField("thirdRaceFlag", object.thirdRaceFlag);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
