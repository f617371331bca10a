/*
 * Converts one win-probability entry between JSON and WinProbability, keeping id and probabilities
 * as strings. parse loops over the object's members through parseField, and serialize writes back
 * the ones that are set.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseSportDetailBean$AiPrediction$WinProbability$$JsonObjectMapper extends JsonMapper<ResponseSportDetailBean.AiPrediction.WinProbability> {
  @Override
  public ResponseSportDetailBean.AiPrediction.WinProbability parse(JsonParser jsonParser) throws IOException {
    ResponseSportDetailBean.AiPrediction.WinProbability instance = new ResponseSportDetailBean.AiPrediction.WinProbability();
    // A new parser has no current token, so one nextToken moves it onto the opening brace. When
    // the AiPrediction list loop calls in, the parser already sits on the element and this step is
    // skipped.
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
  public void parseField(ResponseSportDetailBean.AiPrediction.WinProbability instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("probabilities".equals(fieldName)) {
      // probabilities is read as a single value. If the JSON holds an array or object here,
      // getValueAsString returns null and the skipChildren in parse then steps over the whole
      // value.
      instance.probabilities = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResponseSportDetailBean.AiPrediction.WinProbability object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An absent id and a null id both end up with no "id" key in the output.
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.probabilities != null) {
      jsonGenerator.writeStringField("probabilities", object.probabilities);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
