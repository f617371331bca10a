/*
 * Maps YoukuBindBean to and from JSON for the JsonMapper framework. parse reads one JSON object
 * field by field and hands each value to parseField. serialize writes only the enclosing braces,
 * and only when writeStartAndEnd is true, so the output is either "{}" or nothing.
 */
package com.ju.component.rights.ui.netbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class YoukuBindBean$$JsonObjectMapper extends JsonMapper<YoukuBindBean> {
  @Override
  public YoukuBindBean parse(JsonParser jsonParser) throws IOException {
    YoukuBindBean instance = new YoukuBindBean();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not an object, such as an array or scalar, is skipped whole and yields
    // null rather than an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, any nested object or array value is skipped, so the next nextToken lands
      // on the following field name or on END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(YoukuBindBean instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(YoukuBindBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
