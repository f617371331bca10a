/*
 * Converts EduConfirmCancelStudyPlanParam to and from JSON through its setters and getters. parse
 * walks one object and sends each key to parseField. parseField sets mediaId, productCode or
 * typeCode and forwards any other key to the BaseParam mapper. serialize writes those three keys
 * when they are non-null, then the base keys, all inside one object when writeStartAndEnd is true.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduConfirmCancelStudyPlanParam$$JsonObjectMapper extends JsonMapper<EduConfirmCancelStudyPlanParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public EduConfirmCancelStudyPlanParam parse(JsonParser jsonParser) throws IOException {
    EduConfirmCancelStudyPlanParam instance = new EduConfirmCancelStudyPlanParam();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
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
  public void parseField(EduConfirmCancelStudyPlanParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mediaId".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null or for an object or array value, so
      // such input leaves the field null. Numbers and booleans are stored as their text.
      instance.setMediaId(jsonParser.getValueAsString(null));
    } else if ("productCode".equals(fieldName)) {
      instance.setProductCode(jsonParser.getValueAsString(null));
    } else if ("typeCode".equals(fieldName)) {
      instance.setTypeCode(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(EduConfirmCancelStudyPlanParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null, so a key missing on input stays
    // missing after a round trip.
    if (object.getMediaId() != null) {
      jsonGenerator.writeStringField("mediaId", object.getMediaId());
    }
    if (object.getProductCode() != null) {
      jsonGenerator.writeStringField("productCode", object.getProductCode());
    }
    if (object.getTypeCode() != null) {
      jsonGenerator.writeStringField("typeCode", object.getTypeCode());
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
