/*
 * Reads and writes DataPointToDrawInfo as JSON through LoganSquare's JsonMapper contract, on top
 * of Jackson's streaming parser and generator. parse walks one JSON object and hands each value to
 * parseField by its key. serialize writes the three values back under the same keys.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataPointToDrawInfo$$JsonObjectMapper extends JsonMapper<DataPointToDrawInfo> {
  @Override
  public DataPointToDrawInfo parse(JsonParser jsonParser) throws IOException {
    DataPointToDrawInfo instance = new DataPointToDrawInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // If the value is an array or a scalar instead of an object, skipChildren consumes any nested
    // content and the caller gets null rather than an empty instance. For example, input "[1,2]"
    // is skipped to its closing bracket and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // The parser now sits on the value token. For an unknown key holding an object or array,
      // this skips to its end so that the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataPointToDrawInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.setAmount(jsonParser.getValueAsLong());
    } else if ("expiredAt".equals(fieldName)) {
      instance.setExpiredAt(jsonParser.getValueAsLong());
    } else if ("sourceType".equals(fieldName)) {
      instance.setSourceType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataPointToDrawInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("amount", object.getAmount());
    jsonGenerator.writeNumberField("expiredAt", object.getExpiredAt());
    if (object.getSourceType() != null) {
      jsonGenerator.writeStringField("sourceType", object.getSourceType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
