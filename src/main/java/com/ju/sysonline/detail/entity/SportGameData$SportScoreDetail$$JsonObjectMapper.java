/*
 * Maps SportGameData.SportScoreDetail to and from a JSON object with three string keys: itemName,
 * homeScore and guestScore. parse reads field by field through parseField and ignores unknown
 * keys; serialize writes only the non-null fields.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SportGameData$SportScoreDetail$$JsonObjectMapper extends JsonMapper<SportGameData.SportScoreDetail> {
  public SportGameData.SportScoreDetail parse(JsonParser jsonParser) throws IOException {
    SportGameData.SportScoreDetail instance = new SportGameData.SportScoreDetail();
    // Advances only a fresh parser; calls from the outer mapper's array loop arrive already on the
    // element's token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and null returned, and the outer list keeps that null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String key = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, key, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SportGameData.SportScoreDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("guestScore".equals(fieldName)) {
      // A numeric score such as 2 is stored as the text "2"; JSON null, objects and arrays leave
      // the field null.
      instance.setGuestScore(jsonParser.getValueAsString(null));
    } else if ("homeScore".equals(fieldName)) {
      instance.setHomeScore(jsonParser.getValueAsString(null));
    } else if ("itemName".equals(fieldName)) {
      instance.setItemName(jsonParser.getValueAsString(null));
    }
  }

  public void serialize(SportGameData.SportScoreDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getGuestScore() != null) {
      jsonGenerator.writeStringField("guestScore", object.getGuestScore());
    }
    if (object.getHomeScore() != null) {
      jsonGenerator.writeStringField("homeScore", object.getHomeScore());
    }
    if (object.getItemName() != null) {
      jsonGenerator.writeStringField("itemName", object.getItemName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
