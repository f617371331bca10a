/*
 * Maps ResponseVipStatistic.DataInfo.EduLiveInfo to and from a flat JSON object with six int
 * counters and one string rate. parse feeds each field to parseField, which matches the seven
 * known names and ignores any other. parse then skips the nested values of unknown fields.
 * serialize always writes the six counters but writes correctOfRate only when it is non-null.
 * After a round trip, an absent counter therefore comes back as 0, while an absent rate stays
 * absent.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseVipStatistic$DataInfo$EduLiveInfo$$JsonObjectMapper extends JsonMapper<ResponseVipStatistic.DataInfo.EduLiveInfo> {
  @Override
  public ResponseVipStatistic.DataInfo.EduLiveInfo parse(JsonParser jsonParser) throws IOException {
    ResponseVipStatistic.DataInfo.EduLiveInfo instance = new ResponseVipStatistic.DataInfo.EduLiveInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns null for a value that is not an object, so the enclosing DataInfo gets a null
      // eduLiveInfo.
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
  public void parseField(ResponseVipStatistic.DataInfo.EduLiveInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("answerCount".equals(fieldName)) {
      // getValueAsInt turns numeric text such as "12" into 12 and gives 0 for null or non-numeric
      // text; the other counters below follow the same rule.
      instance.answerCount = jsonParser.getValueAsInt();
    } else if ("correctObjAnswerCount".equals(fieldName)) {
      instance.correctObjAnswerCount = jsonParser.getValueAsInt();
    } else if ("correctOfRate".equals(fieldName)) {
      // The rate is kept as text: a number such as 0.75 becomes "0.75", while null, objects and
      // arrays give null.
      instance.correctOfRate = jsonParser.getValueAsString(null);
    } else if ("inLiveCount".equals(fieldName)) {
      instance.inLiveCount = jsonParser.getValueAsInt();
    } else if ("msgCount".equals(fieldName)) {
      instance.msgCount = jsonParser.getValueAsInt();
    } else if ("objAnswerCount".equals(fieldName)) {
      instance.objAnswerCount = jsonParser.getValueAsInt();
    } else if ("raiseHandsCount".equals(fieldName)) {
      instance.raiseHandsCount = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ResponseVipStatistic.DataInfo.EduLiveInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("answerCount", object.answerCount);
    jsonGenerator.writeNumberField("correctObjAnswerCount", object.correctObjAnswerCount);
    // A null rate is left out rather than written as a JSON null.
    if (object.correctOfRate != null) {
      jsonGenerator.writeStringField("correctOfRate", object.correctOfRate);
    }

    jsonGenerator.writeNumberField("inLiveCount", object.inLiveCount);
    jsonGenerator.writeNumberField("msgCount", object.msgCount);
    jsonGenerator.writeNumberField("objAnswerCount", object.objAnswerCount);
    jsonGenerator.writeNumberField("raiseHandsCount", object.raiseHandsCount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
