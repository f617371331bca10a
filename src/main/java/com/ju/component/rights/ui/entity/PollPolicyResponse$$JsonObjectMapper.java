/*
 * Maps PollPolicyResponse to and from JSON by handing its one "response" key to the TypeConverter
 * registered for PollPolicyReply rather than to a generated mapper. parse and parseField follow
 * the usual token walk, and serialize lets the converter write both the key and the value.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PollPolicyResponse$$JsonObjectMapper extends JsonMapper<PollPolicyResponse> {
  @Override
  public PollPolicyResponse parse(JsonParser jsonParser) throws IOException {
    PollPolicyResponse instance = new PollPolicyResponse();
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
      // If the converter leaves the parser on an unread object, this skips it so the loop resumes
      // at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PollPolicyResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      // The converter is looked up on every call, so it must be registered with LoganSquare before
      // any response field is read or written.
      instance.response = LoganSquare.typeConverterFor(PollPolicyReply.class).parse(jsonParser);
    }
  }

  @Override
  public void serialize(PollPolicyResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.response != null) {
      // Passing "response" and true lets the converter write the field name itself, which is why
      // no writeFieldName call comes first.
      LoganSquare.typeConverterFor(PollPolicyReply.class).serialize(object.response, "response", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final TypeConverter<PollPolicyReply> getPollPolicyReplyConverter() {
    if (pollPolicyReplyConverter == null) {
      pollPolicyReplyConverter = LoganSquare.typeConverterFor(PollPolicyReply.class);
    }
    return pollPolicyReplyConverter;
  }

  private static TypeConverter<PollPolicyReply> pollPolicyReplyConverter;
}
