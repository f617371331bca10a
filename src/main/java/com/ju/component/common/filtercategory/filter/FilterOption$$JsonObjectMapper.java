/*
 * Converts a FilterOption to and from JSON through LoganSquare's JsonMapper contract, on top of a
 * Jackson streaming parser and generator. parse walks the fields of one object and hands each name
 * and value to parseField, which fills only fieldName, fieldType and value. serialize writes the
 * same three string fields. name and rowIndex are never read or written here, so they do not
 * survive a round trip.
 */
package com.ju.component.common.filtercategory.filter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FilterOption$$JsonObjectMapper extends JsonMapper<FilterOption> {
  @Override
  public FilterOption parse(JsonParser jsonParser) throws IOException {
    FilterOption instance = new FilterOption();
    // A fresh parser has no current token yet, so it is advanced once to reach the start of the
    // object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField take it. skipChildren
    // then consumes a nested object or array under an unknown key, so the next pass lands on the
    // next name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FilterOption instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored. getValueAsString(null) gives null for a JSON null or a non-scalar
    // value.
    if ("fieldName".equals(fieldName)) {
      instance.fieldName = jsonParser.getValueAsString(null);
    } else if ("fieldType".equals(fieldName)) {
      instance.fieldType = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FilterOption object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.fieldName != null) {
      jsonGenerator.writeStringField("fieldName", object.fieldName);
    }
    if (object.fieldType != null) {
      jsonGenerator.writeStringField("fieldType", object.fieldType);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
