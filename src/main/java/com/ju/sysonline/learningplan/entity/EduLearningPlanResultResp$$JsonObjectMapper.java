/*
 * Converts EduLearningPlanResultResp to and from JSON. parse loops over the object's keys,
 * parseField stores resultCode and hands learningPlanInfo to the nested mapper held in a static
 * field, and serialize writes both back, omitting learningPlanInfo when it is null.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduLearningPlanResultResp$$JsonObjectMapper extends JsonMapper<EduLearningPlanResultResp> {
  private static final JsonMapper<EduLearningPlanResultResp.LearningPlanInfo> LEARNINGPLANINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduLearningPlanResultResp.LearningPlanInfo.class);

  public EduLearningPlanResultResp parse(JsonParser jsonParser) throws IOException {
    EduLearningPlanResultResp instance = new EduLearningPlanResultResp();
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

  public void parseField(EduLearningPlanResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("learningPlanInfo".equals(fieldName)) {
      // For a JSON null the nested parse returns null, so the field becomes null rather than an
      // empty object; otherwise the parser is left on the nested END_OBJECT, which makes the later
      // skipChildren a no-op.
      instance.setLearningPlanInfo(LEARNINGPLANINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("resultCode".equals(fieldName)) {
      instance.setResultCode(jsonParser.getValueAsInt());
    }
  }

  public void serialize(EduLearningPlanResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getLearningPlanInfo() != null) {
      jsonGenerator.writeFieldName("learningPlanInfo");
      // true makes the nested mapper write its own braces, since only the field name was written
      // here.
      LEARNINGPLANINFO__JSONOBJECTMAPPER.serialize(object.getLearningPlanInfo(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
