/*
 * Converts DataMusicShowInfo to and from JSON. parse walks one object's keys and reads only
 * musicRankCollectionId, as a long. serialize always writes that field back, even when it is 0.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataMusicShowInfo$$JsonObjectMapper extends JsonMapper<DataMusicShowInfo> {
  public DataMusicShowInfo parse(JsonParser jsonParser) throws IOException {
    DataMusicShowInfo instance = new DataMusicShowInfo();
    // A parser that has not been advanced yet is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }

    // A non-object value yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // Skips the object or array value of any unknown key, so the loop continues at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DataMusicShowInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("musicRankCollectionId".equals(fieldName)) {
      // A missing key leaves 0, and getValueAsLong also returns 0 for values it cannot convert.
      instance.musicRankCollectionId = jsonParser.getValueAsLong();
    }
  }

  public void serialize(DataMusicShowInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("musicRankCollectionId", object.musicRankCollectionId);
    // Closes the object only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
