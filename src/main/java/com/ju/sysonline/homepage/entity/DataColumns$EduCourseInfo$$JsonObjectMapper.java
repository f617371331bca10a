/*
 * Reads and writes DataColumns.EduCourseInfo as a JSON object with the single numeric key rate,
 * and serves the eduCourseInfo value in the DataColumns mapper. parse returns null when the value
 * is not an object, ignores any other key and skips its nested content. serialize always writes
 * rate, so an unset value comes out as "rate":0.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataColumns$EduCourseInfo$$JsonObjectMapper extends JsonMapper<DataColumns.EduCourseInfo> {
  @Override
  public DataColumns.EduCourseInfo parse(JsonParser jsonParser) throws IOException {
    DataColumns.EduCourseInfo instance = new DataColumns.EduCourseInfo();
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
  public void parseField(DataColumns.EduCourseInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rate".equals(fieldName)) {
      // rate uses Jackson's lenient int conversion: JSON null or non-numeric text gives 0, and a
      // numeric string such as "40" gives 40.
      instance.rate = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DataColumns.EduCourseInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("rate", object.rate);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
