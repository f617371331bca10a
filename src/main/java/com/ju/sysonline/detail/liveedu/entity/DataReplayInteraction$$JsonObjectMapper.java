/*
 * Converts DataReplayInteraction to and from JSON for LoganSquare. parse loops over an object's
 * keys and lets parseField set detail, end, interactive_id and start, ignoring any other key.
 * serialize writes the two strings only when they are non-null and the two ints every time.
 * Non-object input parses to null.
 */
package com.ju.sysonline.detail.liveedu.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class DataReplayInteraction$$JsonObjectMapper extends JsonMapper<DataReplayInteraction> {
  @Override
  public DataReplayInteraction parse(JsonParser jsonParser) throws java.io.IOException {
    DataReplayInteraction object = new DataReplayInteraction();
    // Reads the first token only when the parser has not yet advanced, so a caller may also pass a
    // parser already sitting on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An array or scalar at the top level is consumed and yields null instead of a partly filled
    // instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Passes over nested objects or arrays, so a structured value under any key does not end the
      // loop early.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(DataReplayInteraction object, String fieldName, JsonParser jsonParser) throws java.io.IOException {
    if ("detail".equals(fieldName)) {
      // Keeps null when the value is JSON null or not scalar, because null is passed as the
      // default.
      object.detail = jsonParser.getValueAsString(null);
    } else if ("end".equals(fieldName)) {
      // A non-numeric value such as "x" converts to 0, so a missing or bad time reads as 0.
      object.end = jsonParser.getValueAsInt();
    } else if ("interactive_id".equals(fieldName)) {
      object.interactive_id = jsonParser.getValueAsString(null);
    } else if ("start".equals(fieldName)) {
      object.start = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DataReplayInteraction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Omitting a null string rather than writing JSON null still parses back to null, since parse
    // never touches an absent key.
    if (object.detail != null) {
      jsonGenerator.writeStringField("detail", object.detail);
    }
    // end and start are primitives, so they are always present in the output, 0 when unset.
    jsonGenerator.writeNumberField("end", object.end);
    if (object.interactive_id != null) {
      jsonGenerator.writeStringField("interactive_id", object.interactive_id);
    }
    jsonGenerator.writeNumberField("start", object.start);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
