/*
 * Maps DataControlModeLi to and from JSON. parse reads one object and routes each field to
 * parseField, which keeps controlModeId and controlName and ignores other names. serialize writes
 * both fields back.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class DataControlModeLi$$JsonObjectMapper extends JsonMapper<DataControlModeLi> {
  @Override
  public DataControlModeLi parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    DataControlModeLi instance = new DataControlModeLi();
    // Starts the parser when it has not yet read a token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything that is not an object, after skipping it.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataControlModeLi instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("controlModeId".equals(fieldName)) {
      // A value that cannot be converted to an int stores 0.
      instance.controlModeId = jsonParser.getValueAsInt();
    } else if ("controlName".equals(fieldName)) {
      instance.controlName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataControlModeLi object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // controlModeId is written even when it is 0. controlName is omitted when null, and parseField
    // then leaves it null.
    jsonGenerator.writeNumberField("controlModeId", object.controlModeId);
    if (object.controlName != null) {
      jsonGenerator.writeStringField("controlName", object.controlName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
