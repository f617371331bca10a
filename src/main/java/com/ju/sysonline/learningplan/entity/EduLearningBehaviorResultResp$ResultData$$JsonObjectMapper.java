/*
 * Maps ResultData to and from JSON with the same parse, parseField and serialize pattern as the
 * mapper for the enclosing response. Eight int flags and counters are read with getValueAsInt and
 * three texts with getValueAsString(null). On write, every int is emitted unconditionally, while
 * each text is written only when it is not null.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduLearningBehaviorResultResp$ResultData$$JsonObjectMapper extends JsonMapper<EduLearningBehaviorResultResp.ResultData> {
  public EduLearningBehaviorResultResp.ResultData parse(JsonParser jsonParser) throws IOException {
    EduLearningBehaviorResultResp.ResultData instance = new EduLearningBehaviorResultResp.ResultData();
    // Reached through the enclosing mapper's parseField, the parser already sits on the value, so
    // this step matters only for a parser created directly for this type.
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

  public void parseField(EduLearningBehaviorResultResp.ResultData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coinIsGrant".equals(fieldName)) {
      // getValueAsInt falls back to 0 for a JSON null, a nested structure or non-numeric text, so
      // a missing or malformed flag reads as 0; a numeric string such as "1" converts to 1.
      instance.setCoinIsGrant(jsonParser.getValueAsInt());
    } else if ("exchangeStatement".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, object or array, and the text form of
      // a number, so 12 becomes "12".
      instance.setExchangeStatement(jsonParser.getValueAsString(null));
    } else if ("isFullPage".equals(fieldName)) {
      instance.setIsFullPage(jsonParser.getValueAsInt());
    } else if ("isOverRun".equals(fieldName)) {
      instance.setIsOverRun(jsonParser.getValueAsInt());
    } else if ("isTodayPlan".equals(fieldName)) {
      instance.setIsTodayPlan(jsonParser.getValueAsInt());
    } else if ("learningStatement".equals(fieldName)) {
      instance.setLearningStatement(jsonParser.getValueAsString(null));
    } else if ("learningType".equals(fieldName)) {
      instance.setLearningType(jsonParser.getValueAsInt());
    } else if ("mediaState".equals(fieldName)) {
      instance.setMediaState(jsonParser.getValueAsInt());
    } else if ("overrunText".equals(fieldName)) {
      instance.setOverrunText(jsonParser.getValueAsString(null));
    } else if ("videoState".equals(fieldName)) {
      instance.setVideoState(jsonParser.getValueAsInt());
    } else if ("videoTotalTime".equals(fieldName)) {
      instance.setVideoTotalTime(jsonParser.getValueAsInt());
    }
  }

  public void serialize(EduLearningBehaviorResultResp.ResultData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Ints have no null state, so an instance that never received coinIsGrant still writes 0.
    jsonGenerator.writeNumberField("coinIsGrant", object.getCoinIsGrant());
    // A null text is omitted rather than written as JSON null; reading that output leaves the
    // field null anyway, since parseField is only called for keys that are present.
    if (object.getExchangeStatement() != null) {
      jsonGenerator.writeStringField("exchangeStatement", object.getExchangeStatement());
    }
    jsonGenerator.writeNumberField("isFullPage", object.getIsFullPage());
    jsonGenerator.writeNumberField("isOverRun", object.getIsOverRun());
    jsonGenerator.writeNumberField("isTodayPlan", object.getIsTodayPlan());
    if (object.getLearningStatement() != null) {
      jsonGenerator.writeStringField("learningStatement", object.getLearningStatement());
    }
    jsonGenerator.writeNumberField("learningType", object.getLearningType());
    jsonGenerator.writeNumberField("mediaState", object.getMediaState());
    if (object.getOverrunText() != null) {
      jsonGenerator.writeStringField("overrunText", object.getOverrunText());
    }
    jsonGenerator.writeNumberField("videoState", object.getVideoState());
    jsonGenerator.writeNumberField("videoTotalTime", object.getVideoTotalTime());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
