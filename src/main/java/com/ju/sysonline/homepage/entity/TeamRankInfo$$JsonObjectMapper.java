/*
 * Converts TeamRankInfo objects to and from JSON through Jackson streaming calls, as the
 * LoganSquare mapper for that type. parse moves the parser onto an object start and walks each
 * name/value pair. Each pair goes to parseField, which matches the key against seven known names
 * and stores the converted value; any other key is ignored. serialize writes the same keys in
 * alphabetical order, always writes the numeric fields and leaves out string fields that are null,
 * so a null string is still null after a round trip.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TeamRankInfo$$JsonObjectMapper extends JsonMapper<TeamRankInfo> {
  public TeamRankInfo parse(JsonParser jsonParser) throws IOException {
     TeamRankInfo instance = new TeamRankInfo();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on the
    // object start, as for a nested value, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other start, such as a JSON null or an array, is skipped whole and gives null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the value. If that value is an object or array under
      // an unmatched key, skipChildren moves to its end, so the next nextToken lands on a field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }
  public void parseField(TeamRankInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
     // Values are coerced by Jackson: the int and long reads give 0 for null or non-numeric text,
     // the string "12" becomes 12, and string fields take a number as its text.
     if ("competitionId".equals(fieldName)) {
        instance.competitionId = jsonParser.getValueAsLong();
     } else if ("rank".equals(fieldName)) {
        instance.rank = jsonParser.getValueAsInt();
     } else if ("statistics".equals(fieldName)) {
        instance.statistics = jsonParser.getValueAsString(null);
     } else if ("teamId".equals(fieldName)) {
        instance.teamId = jsonParser.getValueAsLong();
     } else if ("teamName".equals(fieldName)) {
        instance.teamName = jsonParser.getValueAsString(null);
     } else if ("teamPicUrl".equals(fieldName)) {
        instance.teamPicUrl = jsonParser.getValueAsString(null);
     } else if ("type".equals(fieldName)) {
        instance.type = jsonParser.getValueAsInt();
     }
  }
  public void serialize(TeamRankInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("competitionId", object.competitionId);
    jsonGenerator.writeNumberField("rank", object.rank);
    if (object.statistics != null) {
      jsonGenerator.writeStringField("statistics", object.statistics);
    }
    jsonGenerator.writeNumberField("teamId", object.teamId);
    if (object.teamName != null) {
      jsonGenerator.writeStringField("teamName", object.teamName);
    }
    if (object.teamPicUrl != null) {
      jsonGenerator.writeStringField("teamPicUrl", object.teamPicUrl);
    }
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
