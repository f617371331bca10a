/*
 * Reads and writes the error object nested in CheckReferredCodeResp, which holds a numeric code
 * and a message. parse loops over the fields through parseField, ignores unknown names, and
 * returns null when the value is not an object, for example JSON null.
 */
package com.ju.syscommonservice.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CheckReferredCodeResp$Error$$JsonObjectMapper extends JsonMapper<CheckReferredCodeResp.Error> {

  @Override
  public CheckReferredCodeResp.Error parse(JsonParser jsonParser) throws IOException {
    CheckReferredCodeResp.Error instance = new CheckReferredCodeResp.Error();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Stops on this nested object's END_OBJECT and leaves the parser there for the outer mapper's
    // loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckReferredCodeResp.Error instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      // errorCode is a primitive int, so it stays 0 when absent and becomes 0 for a JSON null.
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CheckReferredCodeResp.Error object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // errorCode is always written, 0 included; message is written only when non-null.
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
