/*
 * Maps one statistics row of a player's playerDataList between JSON and DataPlayerInfo. The two
 * ids are read as longs and every other known key as a string, so figures such as goals or a pass
 * rate stay as text; a JSON number becomes its decimal text. parse drives the field loop and
 * parseField does the matching by exact key. serialize writes the ids unconditionally and each
 * string only when it is set.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DynamicDetailResp$DataPlayerInfo$$JsonObjectMapper extends JsonMapper<DynamicDetailResp.DataPlayerInfo> {

  @Override
  public DynamicDetailResp.DataPlayerInfo parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so a non-object input discards it and
    // returns null.
    DynamicDetailResp.DataPlayerInfo instance = new DynamicDetailResp.DataPlayerInfo();
    // When the TileDetail mapper calls in, the parser is already on the element's START_OBJECT, so
    // this step only matters when parsing starts from a fresh parser.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Key order in the input does not matter because each name is matched on its own, and a
    // repeated key overwrites the earlier value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DynamicDetailResp.DataPlayerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are compared case-sensitively with equals, so "Goals" matches no branch and its value
    // is skipped.
    if ("appearances".equals(fieldName)) {
      // A number such as 12 is stored as the string "12", and JSON null leaves the field null
      // rather than an empty string.
      instance.appearances = jsonParser.getValueAsString(null);
    } else if ("assists".equals(fieldName)) {
      instance.assists = jsonParser.getValueAsString(null);
    } else if ("averageTimePlayed".equals(fieldName)) {
      instance.averageTimePlayed = jsonParser.getValueAsString(null);
    } else if ("competitionId".equals(fieldName)) {
      // Read as a long, so "7" and 7 both give 7. Null, or text that is not a number, gives 0,
      // which cannot be told apart from an absent id.
      instance.competitionId = jsonParser.getValueAsLong();
    } else if ("competitionName".equals(fieldName)) {
      instance.competitionName = jsonParser.getValueAsString(null);
    } else if ("goals".equals(fieldName)) {
      instance.goals = jsonParser.getValueAsString(null);
    } else if ("passes".equals(fieldName)) {
      instance.passes = jsonParser.getValueAsString(null);
    } else if ("redCard".equals(fieldName)) {
      instance.redCard = jsonParser.getValueAsString(null);
    } else if ("seasonId".equals(fieldName)) {
      // seasonId follows the same long conversion as competitionId, with 0 for missing or
      // unparsable input.
      instance.seasonId = jsonParser.getValueAsLong();
    } else if ("seasonName".equals(fieldName)) {
      instance.seasonName = jsonParser.getValueAsString(null);
    } else if ("shots".equals(fieldName)) {
      instance.shots = jsonParser.getValueAsString(null);
    } else if ("shotsOnTarget".equals(fieldName)) {
      instance.shotsOnTarget = jsonParser.getValueAsString(null);
    } else if ("startings".equals(fieldName)) {
      instance.startings = jsonParser.getValueAsString(null);
    } else if ("successPasses".equals(fieldName)) {
      instance.successPasses = jsonParser.getValueAsString(null);
    } else if ("successPassesRate".equals(fieldName)) {
      // The rate is kept as text, so a JSON number 85.3 is stored as "85.3" and a string value
      // passes through unchanged.
      instance.successPassesRate = jsonParser.getValueAsString(null);
    } else if ("successTackles".equals(fieldName)) {
      instance.successTackles = jsonParser.getValueAsString(null);
    } else if ("tackles".equals(fieldName)) {
      instance.tackles = jsonParser.getValueAsString(null);
    } else if ("timePlayed".equals(fieldName)) {
      instance.timePlayed = jsonParser.getValueAsString(null);
    } else if ("yellowCard".equals(fieldName)) {
      instance.yellowCard = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DynamicDetailResp.DataPlayerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The TileDetail mapper passes true when it writes each element of playerDataList, so every
    // row becomes its own object inside the array.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.appearances != null) {
      jsonGenerator.writeStringField("appearances", object.appearances);
    }
    if (object.assists != null) {
      jsonGenerator.writeStringField("assists", object.assists);
    }
    if (object.averageTimePlayed != null) {
      jsonGenerator.writeStringField("averageTimePlayed", object.averageTimePlayed);
    }
    // competitionId and seasonId are primitives and are written every time, 0 included. The string
    // fields are written only when not null, so a parsed null comes back out as an absent key.
    jsonGenerator.writeNumberField("competitionId", object.competitionId);
    if (object.competitionName != null) {
      jsonGenerator.writeStringField("competitionName", object.competitionName);
    }
    if (object.goals != null) {
      jsonGenerator.writeStringField("goals", object.goals);
    }
    if (object.passes != null) {
      jsonGenerator.writeStringField("passes", object.passes);
    }
    if (object.redCard != null) {
      jsonGenerator.writeStringField("redCard", object.redCard);
    }
    jsonGenerator.writeNumberField("seasonId", object.seasonId);
    if (object.seasonName != null) {
      jsonGenerator.writeStringField("seasonName", object.seasonName);
    }
    if (object.shots != null) {
      jsonGenerator.writeStringField("shots", object.shots);
    }
    if (object.shotsOnTarget != null) {
      jsonGenerator.writeStringField("shotsOnTarget", object.shotsOnTarget);
    }
    if (object.startings != null) {
      jsonGenerator.writeStringField("startings", object.startings);
    }
    if (object.successPasses != null) {
      jsonGenerator.writeStringField("successPasses", object.successPasses);
    }
    if (object.successPassesRate != null) {
      jsonGenerator.writeStringField("successPassesRate", object.successPassesRate);
    }
    if (object.successTackles != null) {
      jsonGenerator.writeStringField("successTackles", object.successTackles);
    }
    if (object.tackles != null) {
      jsonGenerator.writeStringField("tackles", object.tackles);
    }
    if (object.timePlayed != null) {
      jsonGenerator.writeStringField("timePlayed", object.timePlayed);
    }
    if (object.yellowCard != null) {
      jsonGenerator.writeStringField("yellowCard", object.yellowCard);
    }
    // With writeStartAndEnd false, the caller owns the closing brace as well as the opening one.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
