/*
 * Reads and writes BindingQrCodeResponse as JSON for LoganSquare. parse walks the keys of one
 * top-level object and hands each value to parseField, which fills data and resultCode and ignores
 * any other key. serialize writes the same two keys back.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BindingQrCodeResponse$$JsonObjectMapper extends JsonMapper<BindingQrCodeResponse> {
  @Override
  public BindingQrCodeResponse parse(JsonParser jsonParser) throws IOException {
    BindingQrCodeResponse instance = new BindingQrCodeResponse();
    // The parser may not be started yet, so it is advanced once to reach the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After each field, skipChildren passes over a nested object or array so the loop resumes at
      // the next key; it does nothing for scalar values.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BindingQrCodeResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A JSON null gives null here.
      instance.data = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // A missing key leaves resultCode at 0, and a value that can't be read as an int also gives
      // 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(BindingQrCodeResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so they can go into an enclosing
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // data is left out when null, but resultCode is always written.
    if (object.data != null) {
      jsonGenerator.writeStringField("data", object.data);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
