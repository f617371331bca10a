/*
 * Converts a ContentUploadResultEntity to and from a JSON object through Jackson's streaming
 * parser and generator, under the LoganSquare JsonMapper contract. parse checks that the input
 * starts an object, then hands each key to parseField, which fills only code and message.
 * serialize writes the same two keys and can optionally add the enclosing braces.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ContentUploadResultEntity$$JsonObjectMapper extends JsonMapper<ContentUploadResultEntity> {
  @Override
  public ContentUploadResultEntity parse(JsonParser jsonParser) throws IOException {
    ContentUploadResultEntity instance = new ContentUploadResultEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as an array or a bare number, yields null. skipChildren moves past a
    // whole rejected array or object, so the parser is left after that value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array value that parseField did not read, for example an
      // unknown key holding {...}. The next nextToken then lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ContentUploadResultEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // code is a primitive int, so a JSON null or non-numeric text becomes 0.
      instance.code = jsonParser.getValueAsInt();
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ContentUploadResultEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // code is always written, as 0 when it was never set, while message is left out when it is
    // null.
    jsonGenerator.writeNumberField("code", object.code);
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
