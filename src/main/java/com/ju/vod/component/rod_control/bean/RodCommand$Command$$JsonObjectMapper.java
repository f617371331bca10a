/*
 * Jackson streaming mapper for RodCommand.Command, reading and writing its numeric type and string
 * value. It uses the same token walk as the outer RodCommand mapper.
 */
package com.ju.vod.component.rod_control.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RodCommand$Command$$JsonObjectMapper extends JsonMapper<RodCommand.Command> {
  @Override
  public RodCommand.Command parse(JsonParser jsonParser) throws IOException {
    RodCommand.Command instance = new RodCommand.Command();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RodCommand.Command instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      // Jackson returns 0 when the token cannot be read as an int.
      instance.type = jsonParser.getValueAsInt();
    } else if ("value".equals(fieldName)) {
      // A JSON null, an object or an array yields null here, while other scalars come back as
      // their text.
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RodCommand.Command object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("type", object.type);
    // value is left out when null, but type is always written, as 0 by default.
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
