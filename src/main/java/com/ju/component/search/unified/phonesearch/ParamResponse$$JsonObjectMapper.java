/*
 * Reads and writes ParamResponse as JSON with a streaming Jackson parser through the LoganSquare
 * mapper contract. parse walks one object field by field and hands each value to parseField, which
 * knows pollingInterval and qrCodeUrl and ignores any other name. serialize writes the same two
 * names, with optional enclosing braces so a parent mapper can nest it.
 */
package com.ju.component.search.unified.phonesearch;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ParamResponse$$JsonObjectMapper extends JsonMapper<ParamResponse> {

  @Override
  public ParamResponse parse(JsonParser jsonParser) throws IOException {
    ParamResponse instance = new ParamResponse();
    // A fresh parser has no current token yet, while a parent mapper passes one already positioned
    // on the value, so advancing only when null serves both cases.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value such as null or an array is skipped whole and yields null instead of an
      // empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the content of any object or array value that parseField left unread, e.g.
      // "extra":{"a":1} is passed over so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ParamResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pollingInterval".equals(fieldName)) {
      // A non-numeric value gives 0 here, the same as an absent field.
      instance.setPollingInterval(jsonParser.getValueAsInt());
    } else if ("qrCodeUrl".equals(fieldName)) {
      instance.setQrCodeUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ParamResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // pollingInterval is always written, as 0 if never set, while qrCodeUrl is left out when null.
    jsonGenerator.writeNumberField("pollingInterval", object.getPollingInterval());
    if (object.getQrCodeUrl() != null) {
      jsonGenerator.writeStringField("qrCodeUrl", object.getQrCodeUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
