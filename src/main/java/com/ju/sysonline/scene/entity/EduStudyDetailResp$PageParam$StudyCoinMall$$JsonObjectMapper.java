/*
 * Converts EduStudyDetailResp.PageParam.StudyCoinMall to and from JSON with Jackson's streaming
 * API. parse walks one object, and parseField copies three string fields by exact name and ignores
 * any other name. serialize writes each of them only when it is not null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduStudyDetailResp$PageParam$StudyCoinMall$$JsonObjectMapper extends JsonMapper<EduStudyDetailResp.PageParam.StudyCoinMall> {
  @Override
  public EduStudyDetailResp.PageParam.StudyCoinMall parse(JsonParser jsonParser) throws IOException {
    EduStudyDetailResp.PageParam.StudyCoinMall instance = new EduStudyDetailResp.PageParam.StudyCoinMall();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value left unread, e.g. one under an unmatched name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EduStudyDetailResp.PageParam.StudyCoinMall instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("mallPicBig".equals(fieldName)) {
      // JSON null, an object or an array gives null; other scalars are read as their text.
      instance.mallPicBig = jsonParser.getValueAsString(null);
    } else if ("mallRulePic".equals(fieldName)) {
      instance.mallRulePic = jsonParser.getValueAsString(null);
    } else if ("mallRuleUrl".equals(fieldName)) {
      instance.mallRuleUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(EduStudyDetailResp.PageParam.StudyCoinMall object, JsonGenerator generator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null fields are omitted, so they reparse as null, the same as before writing.
    if (object.mallPicBig != null) {
      generator.writeStringField("mallPicBig", object.mallPicBig);
    }
    if (object.mallRulePic != null) {
      generator.writeStringField("mallRulePic", object.mallRulePic);
    }
    if (object.mallRuleUrl != null) {
      generator.writeStringField("mallRuleUrl", object.mallRuleUrl);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
