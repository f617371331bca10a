/*
 * Converts DataCustomerInfo to and from JSON with the Jackson streaming API for LoganSquare. parse
 * walks the fields of one object and hands each name to parseField, which sets the two known
 * fields and ignores the rest. serialize writes the same two fields.
 */
package com.ju.component.userdata.main.history.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataCustomerInfo$$JsonObjectMapper extends JsonMapper<DataCustomerInfo> {
  @Override
  public DataCustomerInfo parse(JsonParser jsonParser) throws IOException {
    DataCustomerInfo instance = new DataCustomerInfo();
    // Advances once when the parser has not yet been positioned on a token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object yields null after its value is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays of unknown fields, so the loop resumes at the next field
      // name of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataCustomerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    }
    else if ("loginTime".equals(fieldName)) {
      // Jackson's getValueAsLong gives 0 for values it cannot convert, matching the column
      // default.
      instance.loginTime = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(DataCustomerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null customerId is omitted, while loginTime is always written, so parsing the output back
    // yields a null id again.
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    jsonGenerator.writeNumberField("loginTime", object.loginTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
