/*
 * Converts TotalPointsParam to and from JSON for LoganSquare using Jackson's streaming parser and
 * generator. parse walks one JSON object field by field and passes each name to parseField.
 * parseField fills accountType and customerId, and hands every other name to the BaseParam mapper.
 * serialize writes those two strings when they are non-null, then lets the BaseParam mapper add
 * its fields inside the same object.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class TotalPointsParam$$JsonObjectMapper extends JsonMapper<TotalPointsParam> {
  /**
   * Looked up once and shared by every call; it reads and writes the fields declared on BaseParam.
   */
  private static final JsonMapper<BaseParam> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public TotalPointsParam parse(JsonParser jsonParser) throws IOException {
    TotalPointsParam instance = new TotalPointsParam();
    // A parser that has not been advanced yet has no current token, so one is read. A parser a
    // caller has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a bare string or an array, is skipped whole and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array the field handler did not consume, so the next token read
      // is a field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TotalPointsParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accountType".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null or for a value with no string form.
      instance.accountType = jsonParser.getValueAsString(null);
    } else if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TotalPointsParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.accountType != null) {
      jsonGenerator.writeStringField("accountType", object.accountType);
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    // false stops the parent from opening its own object, so its fields land in the one started
    // above.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
