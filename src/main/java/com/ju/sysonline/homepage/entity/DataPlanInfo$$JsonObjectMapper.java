/*
 * Maps DataPlanInfo to and from JSON for LoganSquare, and reads and writes its five public fields
 * directly instead of through accessors. parse checks for an opening brace, then loops over field
 * names, passes each value to parseField and skips any nested structure it does not read.
 * serialize writes the three numeric fields in every case and writes the two description strings
 * only when they are non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataPlanInfo$$JsonObjectMapper extends JsonMapper<DataPlanInfo> {
  @Override
  public DataPlanInfo parse(JsonParser jsonParser) throws IOException {
    DataPlanInfo instance = new DataPlanInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataPlanInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("focusVideoId".equals(fieldName)) {
      // getValueAsLong and getValueAsInt give 0 for JSON null or a non-numeric string such as
      // "abc", while a numeric string such as "12" becomes 12, so a missing value and an
      // unreadable one both end up as 0.
      instance.focusVideoId = jsonParser.getValueAsLong();
    } else if ("nextIsAfterExercise".equals(fieldName)) {
      instance.nextIsAfterExercise = jsonParser.getValueAsInt();
    } else if ("nextStudyDateDesc".equals(fieldName)) {
      instance.nextStudyDateDesc = jsonParser.getValueAsString(null);
    } else if ("nextStudyDesc".equals(fieldName)) {
      instance.nextStudyDesc = jsonParser.getValueAsString(null);
    } else if ("planStatus".equals(fieldName)) {
      instance.planStatus = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DataPlanInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numbers are written even when 0, so parsing the output restores the same values, whereas a
    // null string is left out and stays null on the way back.
    jsonGenerator.writeNumberField("focusVideoId", object.focusVideoId);
    jsonGenerator.writeNumberField("nextIsAfterExercise", object.nextIsAfterExercise);
    if (object.nextStudyDateDesc != null) {
      jsonGenerator.writeStringField("nextStudyDateDesc", object.nextStudyDateDesc);
    }
    if (object.nextStudyDesc != null) {
      jsonGenerator.writeStringField("nextStudyDesc", object.nextStudyDesc);
    }
    jsonGenerator.writeNumberField("planStatus", object.planStatus);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
