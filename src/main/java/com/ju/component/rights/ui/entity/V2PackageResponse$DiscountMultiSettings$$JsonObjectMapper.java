/*
 * Maps the single scriptV7 text field between JSON and V2PackageResponse.DiscountMultiSettings for
 * LoganSquare over Jackson's streaming API. parse ignores every other field name, and serialize
 * writes scriptV7 only when it is not null.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * {@link JsonMapper} implementation for {@link com.ju.component.rights.ui.entity.V2PackageResponse.DiscountMultiSettings}.
 * @see V2PackageResponse.DiscountMultiSettings
 */
public final class V2PackageResponse$DiscountMultiSettings$$JsonObjectMapper extends JsonMapper<V2PackageResponse.DiscountMultiSettings> {

  @Override
  public V2PackageResponse.DiscountMultiSettings parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.DiscountMultiSettings instance = new V2PackageResponse.DiscountMultiSettings();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or other non-object returns null instead of an empty instance.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown fields holding objects or arrays are skipped whole here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(V2PackageResponse.DiscountMultiSettings instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("scriptV7".equals(fieldName)) {
      // Scalars are kept as text, and JSON null, objects or arrays give null. A repeated name
      // keeps the last value.
      instance.scriptV7 = jsonParser.getValueAsString(null);
    }
  }


  @Override
  public void serialize(V2PackageResponse.DiscountMultiSettings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // When scriptV7 is null, an object-wrapped output is just {}.
    if (object.scriptV7 != null) {
      jsonGenerator.writeStringField("scriptV7", object.scriptV7);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
