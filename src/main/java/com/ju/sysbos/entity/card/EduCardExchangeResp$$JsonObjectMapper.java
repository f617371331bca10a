/*
 * Reads and writes EduCardExchangeResp as JSON through Jackson's streaming parser and generator,
 * for LoganSquare. parse walks one object and hands each field to parseField, which fills message
 * and success and ignores any other name; serialize writes the same two fields back.
 */
package com.ju.sysbos.entity.card;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduCardExchangeResp$$JsonObjectMapper extends JsonMapper<EduCardExchangeResp> {
  @Override
  public EduCardExchangeResp parse(JsonParser jsonParser) throws IOException {
    EduCardExchangeResp instance = new EduCardExchangeResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object yields null: a JSON null returns at once, and an array is
    // first skipped past its closing bracket.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread, so the next nextToken lands on
      // the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EduCardExchangeResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("success".equals(fieldName)) {
      // Jackson gives false when the token can't be read as a boolean, such as a JSON null.
      instance.success = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(EduCardExchangeResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    // success is a primitive, so it is always written, even as false.
    jsonGenerator.writeBooleanField("success", object.success);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
