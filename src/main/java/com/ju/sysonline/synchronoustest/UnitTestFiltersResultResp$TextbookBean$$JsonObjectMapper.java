/*
 * Reads and writes a TextbookBean as a flat JSON object with textbookId and textbookTitle, the
 * innermost level of the filter response.
 */
package com.ju.sysonline.synchronoustest;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UnitTestFiltersResultResp$TextbookBean$$JsonObjectMapper extends JsonMapper<UnitTestFiltersResultResp.TextbookBean> {
  @Override
  public UnitTestFiltersResultResp.TextbookBean parse(JsonParser jsonParser) throws IOException {
    UnitTestFiltersResultResp.TextbookBean instance = new UnitTestFiltersResultResp.TextbookBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input, including JSON null, gives null to the caller, which for textbookList
      // means a null list entry.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores other keys, and this call skips their value when it is an object or
      // array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UnitTestFiltersResultResp.TextbookBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("textbookId".equals(fieldName)) {
      // Scalar values are taken as text, so 101 reads as "101"; JSON null gives null.
      instance.textbookId = jsonParser.getValueAsString(null);
    } else if ("textbookTitle".equals(fieldName)) {
      instance.textbookTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UnitTestFiltersResultResp.TextbookBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so a bean with both fields null serialises as {} when braces are
    // requested.
    if (object.textbookId != null) {
      jsonGenerator.writeStringField("textbookId", object.textbookId);
    }
    if (object.textbookTitle != null) {
      jsonGenerator.writeStringField("textbookTitle", object.textbookTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
