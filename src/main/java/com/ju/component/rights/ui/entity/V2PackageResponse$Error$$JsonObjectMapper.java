/*
 * Maps an error's numeric code and message between JSON and V2PackageResponse.Error for
 * LoganSquare over Jackson's streaming API. parse reads one object through parseField, and
 * serialize always writes the code and writes the message only when it is not null.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * {@link JsonMapper} implementation for {@link com.ju.component.rights.ui.entity.V2PackageResponse.Error}.
 * @see V2PackageResponse.Error
 */
public final class V2PackageResponse$Error$$JsonObjectMapper extends JsonMapper<V2PackageResponse.Error> {

  @Override
  public V2PackageResponse.Error parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.Error instance = new V2PackageResponse.Error();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns null, not an Error with code 0, when the value is JSON null or not an object.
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
  public void parseField(V2PackageResponse.Error instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A code given as text, like "404", is converted. Null or unparsable text gives 0.
      instance.code = jsonParser.getValueAsInt();
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    }
  }


  @Override
  public void serialize(V2PackageResponse.Error object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // code is always written, so an unset code appears as 0 and cannot be told apart from a real
    // 0.
    jsonGenerator.writeNumberField("code", object.code);

    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
