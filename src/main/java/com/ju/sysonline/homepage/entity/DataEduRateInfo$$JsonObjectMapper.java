/*
 * Converts DataEduRateInfo to and from JSON with an integer "rate" and a string "incentiveText".
 * parse reads each key/value pair of an object and passes it to parseField; unknown keys and their
 * nested values are skipped. serialize leaves incentiveText out when it is null, so parsing that
 * output gives back null as well.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataEduRateInfo$$JsonObjectMapper extends JsonMapper<DataEduRateInfo> {
  @Override
  public DataEduRateInfo parse(JsonParser jsonParser) throws IOException {
    DataEduRateInfo instance = new DataEduRateInfo();
    // Moves a parser that has not started yet onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value of an unrecognized key so the next iteration starts at a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataEduRateInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("incentiveText".equals(fieldName)) {
      // With the null default, a JSON null or a nested object or array leaves incentiveText null,
      // while numbers and booleans come back as their text.
      instance.setIncentiveText(jsonParser.getValueAsString(null));
    } else if ("rate".equals(fieldName)) {
      // An absent key keeps the int at 0, and an unreadable value is also read as 0.
      instance.setRate(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(DataEduRateInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getIncentiveText() != null) {
      jsonGenerator.writeStringField("incentiveText", object.getIncentiveText());
    }
    jsonGenerator.writeNumberField("rate", object.getRate());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
