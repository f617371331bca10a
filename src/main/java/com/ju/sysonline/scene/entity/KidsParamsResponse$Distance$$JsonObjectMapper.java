/*
 * Reads and writes KidsParamsResponse.Distance, an object with the single string field distance.
 * parse checks that the input is an object and loops over its fields through parseField, and
 * serialize writes the field back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$Distance$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.Distance> {
  @Override
  public KidsParamsResponse.Distance parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.Distance instance = new KidsParamsResponse.Distance();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any value that is not a JSON object, and skips an array in full.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField did not read, so the next pass starts at a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.Distance instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("distance".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or a nested structure, and turns numbers
      // and booleans into their text.
      instance.distance = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.Distance object,
      JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null distance is left out entirely rather than written as JSON null, so the output object
    // can be {}.
    if (object.distance != null) {
      jsonGenerator.writeStringField("distance", object.distance);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
