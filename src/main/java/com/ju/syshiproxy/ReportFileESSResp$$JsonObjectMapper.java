/*
 * Maps the reply to a file report between JSON and ReportFileESSResp, keeping only code and
 * message. It walks the object key by key like the other mappers here, and any other key is
 * skipped without error.
 */
package com.ju.syshiproxy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReportFileESSResp$$JsonObjectMapper extends JsonMapper<ReportFileESSResp> {
  public ReportFileESSResp parse(JsonParser jsonParser) throws IOException {
    ReportFileESSResp instance = new ReportFileESSResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null.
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

  public void parseField(ReportFileESSResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A numeric code such as 0 is stored as the text "0".
      instance.code = jsonParser.getValueAsString(null);
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(ReportFileESSResp object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null fields are omitted. There is no parent mapper, so nothing else is written.
    if (object.code != null) {
      generator.writeStringField("code", object.code);
    }
    if (object.message != null) {
      generator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
