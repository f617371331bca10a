/*
 * Converts one score-prediction entry between JSON and ScoreInfo, keeping probability and score as
 * strings. parse walks the object and passes each member to parseField, and serialize writes back
 * only the non-null members.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseSportDetailBean$AiPrediction$ScoreInfo$$JsonObjectMapper extends JsonMapper<ResponseSportDetailBean.AiPrediction.ScoreInfo> {
  @Override
  public ResponseSportDetailBean.AiPrediction.ScoreInfo parse(JsonParser jsonParser) throws IOException {
    ResponseSportDetailBean.AiPrediction.ScoreInfo instance = new ResponseSportDetailBean.AiPrediction.ScoreInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a null element inside score_info, makes parse return null, and
    // the caller stores that null in its list as-is.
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
  public void parseField(ResponseSportDetailBean.AiPrediction.ScoreInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("probability".equals(fieldName)) {
      // Numbers are kept as their text, so a probability of 0.3 is stored as "0.3". JSON null
      // leaves the field null, and any other key is ignored.
      instance.probability = jsonParser.getValueAsString(null);
    } else if ("score".equals(fieldName)) {
      instance.score = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResponseSportDetailBean.AiPrediction.ScoreInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as null, so a ScoreInfo with both fields null
    // serialises to {}.
    if (object.probability != null) {
      jsonGenerator.writeStringField("probability", object.probability);
    }
    if (object.score != null) {
      jsonGenerator.writeStringField("score", object.score);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
