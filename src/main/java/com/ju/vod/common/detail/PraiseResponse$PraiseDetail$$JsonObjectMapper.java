/*
 * Maps one PraiseDetail object to and from JSON; the PraiseResponse mapper calls it for each
 * element of its detail array. The known fields are contentType, idx and status, and other names
 * are skipped.
 */
package com.ju.vod.common.detail;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PraiseResponse$PraiseDetail$$JsonObjectMapper extends JsonMapper<PraiseResponse.PraiseDetail> {
  @Override
  public PraiseResponse.PraiseDetail parse(JsonParser jsonParser) throws IOException {
    PraiseResponse.PraiseDetail instance = new PraiseResponse.PraiseDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null here is what puts null entries into the parent's detail list for non-object
    // elements.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PraiseResponse.PraiseDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("idx".equals(fieldName)) {
      instance.idx = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // Jackson returns 0 when the value cannot be read as an int, such as "abc", so an unreadable
      // status looks the same as a real 0.
      instance.status = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PraiseResponse.PraiseDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.idx != null) {
      jsonGenerator.writeStringField("idx", object.idx);
    }
    // status is always written, 0 included, while null strings are left out.
    jsonGenerator.writeNumberField("status", object.status);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
