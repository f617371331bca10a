/*
 * Reads and writes ApiVersionResponseEntity as JSON through LoganSquare, keeping only the version
 * key. parse steps through each key of the top-level object and skips nested content, so unknown
 * keys, objects and arrays are passed over.
 */
package com.ju.sysold.apiversion.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApiVersionResponseEntity$$JsonObjectMapper extends JsonMapper<ApiVersionResponseEntity> {

  @Override
  public ApiVersionResponseEntity parse(JsonParser jsonParser) throws IOException {
    ApiVersionResponseEntity object = new ApiVersionResponseEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that does not start with an object, such as a JSON array, gives null instead of an
    // entity.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ApiVersionResponseEntity object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("version".equals(fieldName)) {
      // A numeric version such as 3 is read as the text "3", and JSON null leaves the field null.
      object.version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ApiVersionResponseEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null version is left out entirely rather than written as JSON null.
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
