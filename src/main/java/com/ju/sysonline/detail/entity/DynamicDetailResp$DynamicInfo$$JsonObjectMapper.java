/*
 * Converts the response's dynamicInfo object, three strings, between JSON and DynamicInfo. parse
 * and parseField follow the same field loop as the other mappers here, and serialize writes only
 * the strings that are set.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DynamicDetailResp$DynamicInfo$$JsonObjectMapper extends JsonMapper<DynamicDetailResp.DynamicInfo> {

  @Override
  public DynamicDetailResp.DynamicInfo parse(JsonParser jsonParser) throws IOException {
    DynamicDetailResp.DynamicInfo instance = new DynamicDetailResp.DynamicInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A dynamicInfo of null in the response produces a null field on DynamicDetailResp, not an
    // empty DynamicInfo.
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
  public void parseField(DynamicDetailResp.DynamicInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // like, traineeNumWeek and watchNumberDesc are all kept as text, so a numeric like of 12 is
    // stored as "12" and JSON null stays null.
    if ("like".equals(fieldName)) {
      instance.like = jsonParser.getValueAsString(null);
    } else if ("traineeNumWeek".equals(fieldName)) {
      instance.traineeNumWeek = jsonParser.getValueAsString(null);
    } else if ("watchNumberDesc".equals(fieldName)) {
      instance.watchNumberDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DynamicDetailResp.DynamicInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // DynamicDetailResp's mapper passes true here, so the three keys are wrapped in their own
    // object under the dynamicInfo key.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.like != null) {
      jsonGenerator.writeStringField("like", object.like);
    }
    if (object.traineeNumWeek != null) {
      jsonGenerator.writeStringField("traineeNumWeek", object.traineeNumWeek);
    }
    if (object.watchNumberDesc != null) {
      jsonGenerator.writeStringField("watchNumberDesc", object.watchNumberDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
