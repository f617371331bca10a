/*
 * Reads and writes EduVideoStudyInfo as a flat JSON object by assigning its public fields
 * directly. parse loops over the keys, and parseField sets the four known ones. There is no
 * superclass mapper, so any other key is dropped, and skipChildren in the loop steps over its
 * value if that value is an object or array. serialize always writes the three numbers and writes
 * videoTitle only when it is non-null.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduVideoStudyInfo$$JsonObjectMapper extends JsonMapper<EduVideoStudyInfo> {

  @Override
  public EduVideoStudyInfo parse(JsonParser jsonParser) throws IOException {
    EduVideoStudyInfo instance = new EduVideoStudyInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object yields null instead of an instance.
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
  public void parseField(EduVideoStudyInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Quoted numbers are coerced, so "series":"3" gives 3; JSON null or non-numeric text gives 0.
    if ("msId".equals(fieldName)) {
      instance.msId = jsonParser.getValueAsLong();
    } else if ("series".equals(fieldName)) {
      instance.series = jsonParser.getValueAsInt();
    } else if ("videoId".equals(fieldName)) {
      instance.videoId = jsonParser.getValueAsLong();
    } else if ("videoTitle".equals(fieldName)) {
      instance.videoTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(EduVideoStudyInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Zeros are always written, so after a round trip an absent msId, series or videoId cannot be
    // told apart from one that was 0.
    jsonGenerator.writeNumberField("msId", object.msId);
    jsonGenerator.writeNumberField("series", object.series);
    jsonGenerator.writeNumberField("videoId", object.videoId);
    if (object.videoTitle != null) {
      jsonGenerator.writeStringField("videoTitle", object.videoTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
