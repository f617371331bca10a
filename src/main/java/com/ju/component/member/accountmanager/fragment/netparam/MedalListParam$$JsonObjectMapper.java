/*
 * Reads and writes MedalListParam as JSON through Jackson's streaming API. parse walks one
 * object's fields, and parseField routes each value into customerId, accessToken, pageNum,
 * pageSize or self. Other names fall through to the BaseParam mapper. serialize writes these
 * fields followed by the BaseParam ones, all in one object.
 */
package com.ju.component.member.accountmanager.fragment.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class MedalListParam$$JsonObjectMapper extends JsonMapper<MedalListParam> {
  /**
   * Shared BaseParam mapper, resolved once, that handles the inherited fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public MedalListParam parse(JsonParser jsonParser) throws IOException {
    MedalListParam instance = new MedalListParam();
    // Advances once when called on a parser that has not read a token yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // After skipping the value, returns null for input that is not a JSON object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, and the loop ends at the object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed when a field value is an object or array that parseField left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MedalListParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accessToken".equals(fieldName)) {
      instance.accessToken = jsonParser.getValueAsString(null);
    } else if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("pageNum".equals(fieldName)) {
      instance.pageNum = jsonParser.getValueAsInt();
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsInt();
    } else if ("self".equals(fieldName)) {
      // getValueAsBoolean gives false for values it cannot convert, which matches the field's
      // default.
      instance.self = jsonParser.getValueAsBoolean();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MedalListParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.accessToken != null) {
      jsonGenerator.writeStringField("accessToken", object.accessToken);
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    // Primitive fields are always written, so an unset param gives "pageNum":0, "pageSize":0 and
    // "self":false. Null strings are left out.
    jsonGenerator.writeNumberField("pageNum", object.pageNum);
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    jsonGenerator.writeBooleanField("self", object.self);
    // Passing false makes the parent write its fields without its own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
