/*
 * Maps DataPlayerRankInfo to and from JSON for LoganSquare through its public fields, and each
 * JSON key is the same as its field name. parse accepts only an object, returns null for anything
 * else, and hands each field value to parseField before skipping any nested content that was not
 * consumed. serialize writes competitionId, rank, teamId and type in every case and writes each of
 * the six strings only when non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataPlayerRankInfo$$JsonObjectMapper extends JsonMapper<DataPlayerRankInfo> {
  @Override
  public DataPlayerRankInfo parse(JsonParser jsonParser) throws IOException {
    DataPlayerRankInfo instance = new DataPlayerRankInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar in place of the object makes parse return null, so callers must
    // handle a null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the children of object or array values that parseField did not consume; for scalar
      // values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataPlayerRankInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("competitionId".equals(fieldName)) {
      instance.competitionId = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("playerId".equals(fieldName)) {
      // playerId and teamId differ in type: playerId is kept as text, so a JSON number 42 becomes
      // "42", while teamId goes through getValueAsInt and a non-numeric string there yields 0.
      instance.playerId = jsonParser.getValueAsString(null);
    } else if ("playerPicUrl".equals(fieldName)) {
      instance.playerPicUrl = jsonParser.getValueAsString(null);
    } else if ("rank".equals(fieldName)) {
      instance.rank = jsonParser.getValueAsInt();
    } else if ("statistics".equals(fieldName)) {
      instance.statistics = jsonParser.getValueAsString(null);
    } else if ("teamId".equals(fieldName)) {
      instance.teamId = jsonParser.getValueAsInt();
    } else if ("teamName".equals(fieldName)) {
      instance.teamName = jsonParser.getValueAsString(null);
    } else if ("teamPicUrl".equals(fieldName)) {
      instance.teamPicUrl = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DataPlayerRankInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Unset numeric fields still appear in the output, as 0.
    jsonGenerator.writeNumberField("competitionId", object.competitionId);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.playerId != null) {
      jsonGenerator.writeStringField("playerId", object.playerId);
    }
    if (object.playerPicUrl != null) {
      jsonGenerator.writeStringField("playerPicUrl", object.playerPicUrl);
    }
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
