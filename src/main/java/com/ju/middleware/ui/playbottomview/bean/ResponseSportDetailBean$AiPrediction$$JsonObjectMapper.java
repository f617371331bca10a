/*
 * Maps the AI prediction object. draw_probability is read as text, while score_info and
 * win_probability are JSON arrays whose elements go one by one to the ScoreInfo and WinProbability
 * mappers in the two static fields. parse positions the parser and loops over the members, letting
 * parseField fill the instance. serialize writes the same three keys back and leaves out any that
 * are null.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseSportDetailBean$AiPrediction$$JsonObjectMapper extends JsonMapper<ResponseSportDetailBean.AiPrediction> {
  private static final JsonMapper<ResponseSportDetailBean.AiPrediction.ScoreInfo> SCORE_INFO_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_AIPREDICTION_SCOREINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseSportDetailBean.AiPrediction.ScoreInfo.class);
  private static final JsonMapper<ResponseSportDetailBean.AiPrediction.WinProbability> WIN_PROBABILITY_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_AIPREDICTION_WINPROBABILITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseSportDetailBean.AiPrediction.WinProbability.class);

  @Override
  public ResponseSportDetailBean.AiPrediction parse(JsonParser jsonParser) throws IOException {
    ResponseSportDetailBean.AiPrediction instance = new ResponseSportDetailBean.AiPrediction();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name: it reads the name, moves onto the value and dispatches it.
    // skipChildren then jumps over any object or array value that parseField did not consume, so
    // an unknown nested member cannot throw the loop off.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseSportDetailBean.AiPrediction instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("draw_probability".equals(fieldName)) {
      // getValueAsString(null) returns text for any scalar, so a JSON number 0.25 is stored as
      // "0.25". A null, object or array gives null.
      instance.draw_probability = jsonParser.getValueAsString(null);
    } else if ("score_info".equals(fieldName)) {
      // Only a JSON array fills the list: [] gives an empty list, while null or any other value
      // sets the field to null. Each element goes through the ScoreInfo mapper, so a non-object
      // element such as null is kept as a null entry and the list length matches the array length.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ResponseSportDetailBean.AiPrediction.ScoreInfo> list1 = new ArrayList<ResponseSportDetailBean.AiPrediction.ScoreInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list1.add(SCORE_INFO_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_AIPREDICTION_SCOREINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.score_info = list1;
      } else {
        instance.score_info = null;
      }
    } else if ("win_probability".equals(fieldName)) {
      // Same array rule as score_info, with each element handed to the WinProbability mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ResponseSportDetailBean.AiPrediction.WinProbability> list1 = new ArrayList<ResponseSportDetailBean.AiPrediction.WinProbability>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list1.add(WIN_PROBABILITY_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_AIPREDICTION_WINPROBABILITY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.win_probability = list1;
      } else {
        instance.win_probability = null;
      }
    }
  }

  @Override
  public void serialize(ResponseSportDetailBean.AiPrediction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the fields go into an object the caller has already opened.
    // Nested elements are always written with true because each one needs its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.draw_probability != null) {
      jsonGenerator.writeStringField("draw_probability", object.draw_probability);
    }
    List<ResponseSportDetailBean.AiPrediction.ScoreInfo> lists = object.score_info;
    if (lists != null) {
      jsonGenerator.writeFieldName("score_info");
      jsonGenerator.writeStartArray();
      for (ResponseSportDetailBean.AiPrediction.ScoreInfo lists1 : lists) {
        // Null entries are dropped rather than written, so a list parsed from [null, {...}] comes
        // back out as a one-element array.
        if (lists1 != null) {
          SCORE_INFO_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_AIPREDICTION_SCOREINFO__JSONOBJECTMAPPER.serialize(lists1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ResponseSportDetailBean.AiPrediction.WinProbability> lists2 = object.win_probability;
    if (lists2 != null) {
      jsonGenerator.writeFieldName("win_probability");
      jsonGenerator.writeStartArray();
      for (ResponseSportDetailBean.AiPrediction.WinProbability lists3 : lists2) {
        if (lists3 != null) {
          WIN_PROBABILITY_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_AIPREDICTION_WINPROBABILITY__JSONOBJECTMAPPER.serialize(lists3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
