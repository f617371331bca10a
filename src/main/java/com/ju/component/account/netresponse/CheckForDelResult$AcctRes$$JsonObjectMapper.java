/*
 * Reads and writes CheckForDelResult.AcctRes, a pair of long values, with the same loop as the
 * other mappers: parse checks for an object and walks its fields, and parseField assigns the two
 * known names.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CheckForDelResult$AcctRes$$JsonObjectMapper extends JsonMapper<CheckForDelResult.AcctRes> {

  @Override
  public CheckForDelResult.AcctRes parse(JsonParser jsonParser) throws IOException {
    CheckForDelResult.AcctRes instance = new CheckForDelResult.AcctRes();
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
  public void parseField(CheckForDelResult.AcctRes instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mobileTime".equals(fieldName)) {
      // getValueAsLong also converts numeric text ("1700" gives 1700) and gives 0 for null or
      // unconvertible values. Unknown names fall through untouched, and parse skips their nested
      // values.
      instance.mobileTime = jsonParser.getValueAsLong();
    } else if ("pwdTime".equals(fieldName)) {
      instance.pwdTime = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(CheckForDelResult.AcctRes object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both numbers are always written, so a default 0 round-trips as 0 instead of being omitted.
    jsonGenerator.writeNumberField("mobileTime", object.mobileTime);
    jsonGenerator.writeNumberField("pwdTime", object.pwdTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
