/*
 * Maps a StudyCoinSet to and from JSON, mixing three integer keys ("awardFullWinShowTimes",
 * "awardLittleWinShowTimes", "reportPeriod") with two string keys ("awardrule", "mallPicSmall").
 * parse checks for an opening brace and hands each key to parseField until the object closes.
 * serialize always writes the numeric keys but writes the string keys only when they are non-null,
 * so numbers appear in output even if they were absent from the input.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$StudyCoinSet$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.StudyCoinSet> {
  @Override
  public KidsParamsResponse.PageParams.StudyCoinSet parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.StudyCoinSet instance = new KidsParamsResponse.PageParams.StudyCoinSet();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything but an object. skipChildren consumes an array whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array value, keeping the loop on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.StudyCoinSet instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("awardFullWinShowTimes".equals(fieldName)) {
      // getValueAsInt converts rather than rejects. The string "3" gives 3, a fraction such as 7.9
      // becomes 7, and a JSON null or non-numeric text such as "x" gives 0.
      instance.awardFullWinShowTimes = jsonParser.getValueAsInt();
    } else if ("awardLittleWinShowTimes".equals(fieldName)) {
      instance.awardLittleWinShowTimes = jsonParser.getValueAsInt();
    } else if ("awardrule".equals(fieldName)) {
      // The key is lowercase "awardrule", and matching is exact, so "awardRule" in the input is
      // ignored.
      instance.awardrule = jsonParser.getValueAsString(null);
    } else if ("mallPicSmall".equals(fieldName)) {
      instance.mallPicSmall = jsonParser.getValueAsString(null);
    } else if ("reportPeriod".equals(fieldName)) {
      instance.reportPeriod = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.StudyCoinSet object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numeric fields have no null state, so they are written unconditionally, and a property that
    // was never set goes out as its current value.
    jsonGenerator.writeNumberField("awardFullWinShowTimes", object.awardFullWinShowTimes);
    jsonGenerator.writeNumberField("awardLittleWinShowTimes", object.awardLittleWinShowTimes);
    if (object.awardrule != null) {
      jsonGenerator.writeStringField("awardrule", object.awardrule);
    }
    if (object.mallPicSmall != null) {
      jsonGenerator.writeStringField("mallPicSmall", object.mallPicSmall);
    }
    jsonGenerator.writeNumberField("reportPeriod", object.reportPeriod);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
