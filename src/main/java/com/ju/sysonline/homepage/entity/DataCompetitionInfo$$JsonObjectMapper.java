/*
 * Converts DataCompetitionInfo to and from JSON. parse steps through one object's fields and lets
 * parseField store logo, name and seasonId, ignoring any other names. serialize always writes
 * seasonId and writes the two strings only when they are non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class DataCompetitionInfo$$JsonObjectMapper extends JsonMapper<DataCompetitionInfo> {
  @Override
  public DataCompetitionInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    DataCompetitionInfo instance = new DataCompetitionInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or array for the whole value is skipped and returns null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array under an unmatched name, so the loop stays on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataCompetitionInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("seasonId".equals(fieldName)) {
      // A value that cannot be read as a number leaves seasonId at 0.
      instance.seasonId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(DataCompetitionInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller has already opened the object and only the fields are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("seasonId", object.seasonId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
