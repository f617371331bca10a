/*
 * Reads and writes EduCancelStudyPlanResultResp as a flat JSON object with three fields. There is
 * no parent mapper, so parseField drops any name it does not know and serialize writes only these
 * three fields.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduCancelStudyPlanResultResp$$JsonObjectMapper extends JsonMapper<EduCancelStudyPlanResultResp> {
  @Override
  public EduCancelStudyPlanResultResp parse(JsonParser jsonParser) throws IOException {
    EduCancelStudyPlanResultResp instance = new EduCancelStudyPlanResultResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other value that is not an object produces null instead of an empty
    // response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one field name; the loop ends at this object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread, including values under unknown names, so the loop
      // stays on the field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EduCancelStudyPlanResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("learningTimeText".equals(fieldName)) {
      instance.setLearningTimeText(jsonParser.getValueAsString(null));
    } else if ("resultCode".equals(fieldName)) {
      // resultCode becomes 0 when the value is null or not numeric, because of getValueAsInt's
      // default.
      instance.setResultCode(jsonParser.getValueAsInt());
    } else if ("studyCoinText".equals(fieldName)) {
      // There is no else branch, so other field names are ignored without error.
      instance.setStudyCoinText(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(EduCancelStudyPlanResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getLearningTimeText() != null) {
      jsonGenerator.writeStringField("learningTimeText", object.getLearningTimeText());
    }
    // Always written, even when 0, because the field is primitive; the two text fields are left
    // out when null.
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    if (object.getStudyCoinText() != null) {
      jsonGenerator.writeStringField("studyCoinText", object.getStudyCoinText());
    }
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
