/*
 * Converts Content to and from JSON. parse moves to the opening object, returns null if there is
 * none, and sends every field to parseField. parseField reads productCode as text and contentType
 * as a list of strings, and silently ignores other keys. serialize emits only the non-null fields,
 * inside braces unless the caller has already opened the object.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Content$$JsonObjectMapper extends JsonMapper<Content> {

  @Override
  public Content parse(JsonParser jsonParser) throws IOException {
    Content instance = new Content();
    // Advances a fresh parser onto its first token; a parser handed over mid-document is already
    // on the value.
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
      // Skips the remainder of an unconsumed object or array value so the next token read is a
      // field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Content instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      // A value that is not an array, including JSON null, leaves contentType null. Array items
      // are read as text, so [3, "x"] becomes "3", "x".
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection137 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection137 .add(jsonParser.getValueAsString(null));
        }
        instance.contentType = collection137;
      } else {
        instance.contentType = null;
      }
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Content object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False is used when another mapper writes these fields into an object it has already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lcontentType = object.contentType;
    if (lcontentType != null) {
      jsonGenerator.writeFieldName("contentType");
      jsonGenerator.writeStartArray();
      for (String element131 : lcontentType) {
        // Null items are skipped, so a list "a", null becomes ["a"] and does not come back
        // unchanged on parse.
        if (element131 != null) {
          jsonGenerator.writeString(element131);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
