/*
 * LoganSquare mapper that reads and writes CheckPswReply with Jackson streaming. parse walks one
 * JSON object and routes each field through parseField, which fills successFlag itself and hands
 * every other name to the AccountBaseReply mapper. serialize writes successFlag first, then lets
 * that same parent mapper append its own fields.
 */
package com.ju.component.account.apk.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.account.netresponse.AccountBaseReply;

import java.io.IOException;

public final class CheckPswReply$$JsonObjectMapper extends JsonMapper<CheckPswReply> {
  private static final JsonMapper<AccountBaseReply> parentObjectMapper = LoganSquare.mapperFor(AccountBaseReply.class);

  @Override
  public CheckPswReply parse(JsonParser jsonParser) throws IOException {
    CheckPswReply instance = new CheckPswReply();
    // A fresh parser has no current token yet, so it is advanced onto the first one.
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
      // If the value was an object or array that parseField did not consume, this jumps to its end
      // so the loop resumes at the next name; on scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckPswReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("successFlag".equals(fieldName)) {
      instance.setSuccessFlag(jsonParser.getValueAsInt());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckPswReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("successFlag", object.getSuccessFlag());
    // Passing false keeps the parent from opening a second object, so its fields land beside
    // successFlag.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
