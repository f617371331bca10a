/*
 * Converts HomeAndGuestTeamInfo objects to and from JSON for LoganSquare by reading and assigning
 * the bean's six public fields directly. parse walks one JSON object and passes each field to
 * parseField, which assigns the matching field and ignores unknown names. serialize writes id on
 * every call and writes the five strings only when they are non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeAndGuestTeamInfo$$JsonObjectMapper extends JsonMapper<HomeAndGuestTeamInfo> {
  @Override
  public HomeAndGuestTeamInfo parse(JsonParser jsonParser) throws IOException {
    // Created before the token check and returned only when the input is a JSON object.
    HomeAndGuestTeamInfo instance = new HomeAndGuestTeamInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, such as a top-level array or a null literal, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array value that parseField did not read, so the next step
      // lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeAndGuestTeamInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("logoUrl".equals(fieldName)) {
      instance.logoUrl = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("penaltyScore".equals(fieldName)) {
      // Scores are kept as text. A JSON null leaves the field null, and an object or array value
      // also gives null.
      instance.penaltyScore = jsonParser.getValueAsString(null);
    } else if ("psscore".equals(fieldName)) {
      instance.psscore = jsonParser.getValueAsString(null);
    } else if ("score".equals(fieldName)) {
      instance.score = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HomeAndGuestTeamInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is a primitive long and is always written, as 0 when it was never set, even though
    // isDataEmpty treats an id of 0 or less as missing.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.logoUrl != null) {
      jsonGenerator.writeStringField("logoUrl", object.logoUrl);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.penaltyScore != null) {
      jsonGenerator.writeStringField("penaltyScore", object.penaltyScore);
    }
    if (object.psscore != null) {
      jsonGenerator.writeStringField("psscore", object.psscore);
    }
    if (object.score != null) {
      jsonGenerator.writeStringField("score", object.score);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
