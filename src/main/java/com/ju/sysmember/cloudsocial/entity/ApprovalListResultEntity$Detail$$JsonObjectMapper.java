/*
 * Maps one ApprovalListResultEntity.Detail to and from a flat JSON object with idx, contentType
 * and status. parse reads field by field through parseField, which ignores unknown names;
 * serialize writes the string fields only when non-null and writes status always.
 */
package com.ju.sysmember.cloudsocial.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApprovalListResultEntity$Detail$$JsonObjectMapper extends JsonMapper<ApprovalListResultEntity.Detail> {
  @Override
  public ApprovalListResultEntity.Detail parse(JsonParser jsonParser) throws IOException {
    ApprovalListResultEntity.Detail instance = new ApprovalListResultEntity.Detail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including null elements of an enclosing array, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unread nested values of unknown fields are skipped here so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApprovalListResultEntity.Detail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("idx".equals(fieldName)) {
      instance.idx = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // status is an int: a null or unconvertible token gives 0, and a numeric string is
      // converted, e.g. "1" becomes 1.
      instance.status = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApprovalListResultEntity.Detail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.idx != null) {
      jsonGenerator.writeStringField("idx", object.idx);
    }
    // Written unconditionally, as 0 when unset.
    jsonGenerator.writeNumberField("status", object.status);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
