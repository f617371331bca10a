/*
 * Converts AppointPassback.DataEntity, an object with a single customerId string, to and from
 * JSON. parse checks for an opening object, then feeds each field to parseField, which keeps only
 * customerId; serialize writes that key when it is not null.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppointPassback$DataEntity$$JsonObjectMapper extends JsonMapper<AppointPassback.DataEntity> {

  @Override
  public AppointPassback.DataEntity parse(JsonParser jsonParser) throws IOException {
    AppointPassback.DataEntity instance = new AppointPassback.DataEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a number inside the customer array, is skipped and reported as
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes the rest of any object or array value that parseField did not read, so unknown
      // nested values do not derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppointPassback.DataEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      // Any other field name is ignored here; a scalar value such as 42 is stored as "42".
      instance.customerId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppointPassback.DataEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With a null customerId and writeStartAndEnd true the output is just {}.
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
