/*
 * Maps RecordsPassback, which holds only the int setRecord, to and from JSON. parse walks one
 * object and hands each field to parseField. serialize always writes the field.
 */
package com.ju.sysmember.cloudsocial.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GetAutoAcceptSettingResp$Records$RecordsPassback$$JsonObjectMapper extends JsonMapper<GetAutoAcceptSettingResp.Records.RecordsPassback> {
  @Override
  public GetAutoAcceptSettingResp.Records.RecordsPassback parse(JsonParser jsonParser) throws IOException {
    GetAutoAcceptSettingResp.Records.RecordsPassback instance = new GetAutoAcceptSettingResp.Records.RecordsPassback();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object returns null, so the enclosing Records ends up with a null
    // passback.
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
  public void parseField(GetAutoAcceptSettingResp.Records.RecordsPassback instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("setRecord".equals(fieldName)) {
      // getValueAsInt turns "1" into 1 and JSON null into 0. An absent field leaves setRecord at
      // 0.
      instance.setRecord = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GetAutoAcceptSettingResp.Records.RecordsPassback object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when it is 0, so an unset value cannot be told apart from 0.
    jsonGenerator.writeNumberField("setRecord", object.setRecord);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
