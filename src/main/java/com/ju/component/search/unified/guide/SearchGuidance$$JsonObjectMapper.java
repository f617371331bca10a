/*
 * Standalone LoganSquare mapper for SearchGuidance. It reads and writes only the "background"
 * string and ignores every other key.
 */
package com.ju.component.search.unified.guide;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchGuidance$$JsonObjectMapper extends JsonMapper<SearchGuidance> {
  @Override
  public SearchGuidance parse(JsonParser jsonParser) throws IOException {
    SearchGuidance instance = new SearchGuidance();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as null or a string, is skipped and returns null, which
    // leaves ParamsResponse with a null param.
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
  public void parseField(SearchGuidance instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("background".equals(fieldName)) {
      // getValueAsString(null) gives null for values that cannot be read as text, such as an
      // object. Numbers and booleans come back as their text form.
      instance.background = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SearchGuidance object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null background is left out, so a round trip keeps it null.
    if (object.background != null) {
      jsonGenerator.writeStringField("background", object.background);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
