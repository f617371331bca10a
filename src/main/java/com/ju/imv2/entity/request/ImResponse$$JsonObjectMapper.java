/*
 * Maps ImResponse between JSON and the object using the same loop as the request mappers. It
 * advances to the opening brace, reads each name and value, and skips unconsumed nested values.
 * Unrecognized names are ignored, and non-object input yields null.
 */
package com.ju.imv2.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ImResponse$$JsonObjectMapper extends JsonMapper<ImResponse> {
  
  @Override
  public ImResponse parse(JsonParser jsonParser) throws IOException {
    ImResponse instance = new ImResponse();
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
  public void parseField(ImResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actionStatus".equals(fieldName)) {
      instance.actionStatus = jsonParser.getValueAsString(null);
    } else if ("errorCode".equals(fieldName)) {
      // If errorCode is absent, the field keeps its default of -1. If it is present but not
      // numeric, getValueAsInt stores 0.
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errorInfo".equals(fieldName)) {
      instance.errorInfo = jsonParser.getValueAsString(null);
    } else if ("signatureServer".equals(fieldName)) {
      instance.signatureServer = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ImResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.actionStatus != null) {
      jsonGenerator.writeStringField("actionStatus", object.actionStatus);
    }
    // errorCode is always written, so an unset response is written with -1. The string fields are
    // omitted when null.
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (object.errorInfo != null) {
      jsonGenerator.writeStringField("errorInfo", object.errorInfo);
    }
    if (object.signatureServer != null) {
      jsonGenerator.writeStringField("signatureServer", object.signatureServer);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
