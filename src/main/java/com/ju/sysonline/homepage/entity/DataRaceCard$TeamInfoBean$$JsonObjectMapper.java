/*
 * Reads and writes one DataRaceCard.TeamInfoBean as a JSON object. The DataRaceCard mapper calls
 * parse once for each teamInfo element, and calls serialize with writeStartAndEnd true for each
 * element. Scores are kept as strings, while teamId and teamType are numbers.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataRaceCard$TeamInfoBean$$JsonObjectMapper extends JsonMapper<DataRaceCard.TeamInfoBean> {
  public DataRaceCard.TeamInfoBean parse(JsonParser jsonParser) throws IOException {
    DataRaceCard.TeamInfoBean instance = new DataRaceCard.TeamInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a non-object token this returns null, and the calling mapper stores that null as a list
    // entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any unknown nested value, so the loop stays aligned on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DataRaceCard.TeamInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("logoUrl".equals(fieldName)) {
      instance.logoUrl = jsonParser.getValueAsString(null);
    } else if ("penaltyScore".equals(fieldName)) {
      instance.penaltyScore = jsonParser.getValueAsString(null);
    } else if ("score".equals(fieldName)) {
      instance.score = jsonParser.getValueAsString(null);
    } else if ("teamId".equals(fieldName)) {
      // teamId, and teamType below, become 0 when the key is missing or its value cannot be
      // converted to a number.
      instance.teamId = jsonParser.getValueAsLong();
    } else if ("teamName".equals(fieldName)) {
      instance.teamName = jsonParser.getValueAsString(null);
    } else if ("teamType".equals(fieldName)) {
      instance.teamType = jsonParser.getValueAsInt();
    }
  }

  public void serialize(DataRaceCard.TeamInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.logoUrl != null) {
      jsonGenerator.writeStringField("logoUrl", object.logoUrl);
    }
    if (object.penaltyScore != null) {
      jsonGenerator.writeStringField("penaltyScore", object.penaltyScore);
    }
    if (object.score != null) {
      jsonGenerator.writeStringField("score", object.score);
    }
    // teamId and teamType are always written; the four string fields are written only when
    // non-null.
    jsonGenerator.writeNumberField("teamId", object.teamId);
    if (object.teamName != null) {
      jsonGenerator.writeStringField("teamName", object.teamName);
    }
    jsonGenerator.writeNumberField("teamType", object.teamType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
