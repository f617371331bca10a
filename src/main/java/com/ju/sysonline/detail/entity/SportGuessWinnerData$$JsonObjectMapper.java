/*
 * Maps SportGuessWinnerData to and from a JSON object with two string keys, guessData and
 * predictionTabText. parse accepts only an object, returns null for anything else and passes each
 * key to parseField; unknown keys are skipped with their values. serialize writes only the
 * non-null fields and wraps them in braces when writeStartAndEnd is true.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SportGuessWinnerData$$JsonObjectMapper extends JsonMapper<SportGuessWinnerData> {
  public SportGuessWinnerData parse(JsonParser jsonParser) throws IOException {
    SportGuessWinnerData instance = new SportGuessWinnerData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String key = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, key, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SportGuessWinnerData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("guessData".equals(fieldName)) {
      // Scalars become text, so a numeric guessData of 1 is stored as "1"; JSON null, objects and
      // arrays give null.
      instance.setGuessData(jsonParser.getValueAsString(null));
    } else if ("predictionTabText".equals(fieldName)) {
      instance.setPredictionTabText(jsonParser.getValueAsString(null));
    }
  }

  public void serialize(SportGuessWinnerData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is omitted, not written as JSON null, so a round trip keeps it null.
    if (object.getGuessData() != null) {
      jsonGenerator.writeStringField("guessData", object.getGuessData());
    }
    if (object.getPredictionTabText() != null) {
      jsonGenerator.writeStringField("predictionTabText", object.getPredictionTabText());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
