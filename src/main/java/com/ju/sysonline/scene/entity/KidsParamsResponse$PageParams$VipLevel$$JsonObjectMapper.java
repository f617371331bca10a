/*
 * Reads and writes the VipLevel JSON object, whose four string fields are brightLevelPic,
 * grayLevelPic, vipLevelCode and vipName. parse steps through the object's tokens and hands each
 * value to parseField, which assigns a field by exact key match. serialize writes back only the
 * non-null fields, so after a parse and serialize round trip a missing or null key stays absent
 * rather than being written as null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$VipLevel$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.VipLevel> {
  @Override
  public KidsParamsResponse.PageParams.VipLevel parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.VipLevel instance = new KidsParamsResponse.PageParams.VipLevel();
    // A fresh parser has no current token yet, so it is advanced once; a parser an enclosing
    // mapper has already placed on the value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object start, such as JSON null, a string or an array, is skipped whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past an object or array value that no branch consumed, so the loop resumes at the
      // next key; on a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.VipLevel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and case-sensitively, unknown keys are ignored, and a repeated key
    // overwrites the earlier value. getValueAsString gives null for JSON null, objects and arrays,
    // and the text form for numbers and booleans, so 5 becomes "5".
    if ("brightLevelPic".equals(fieldName)) {
      instance.brightLevelPic = jsonParser.getValueAsString(null);
    } else if ("grayLevelPic".equals(fieldName)) {
      instance.grayLevelPic = jsonParser.getValueAsString(null);
    } else if ("vipLevelCode".equals(fieldName)) {
      instance.vipLevelCode = jsonParser.getValueAsString(null);
    } else if ("vipName".equals(fieldName)) {
      instance.vipName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.VipLevel instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (instance.brightLevelPic != null) {
      jsonGenerator.writeStringField("brightLevelPic", instance.brightLevelPic);
    }
    if (instance.grayLevelPic != null) {
      jsonGenerator.writeStringField("grayLevelPic", instance.grayLevelPic);
    }
    if (instance.vipLevelCode != null) {
      jsonGenerator.writeStringField("vipLevelCode", instance.vipLevelCode);
    }
    if (instance.vipName != null) {
      jsonGenerator.writeStringField("vipName", instance.vipName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
