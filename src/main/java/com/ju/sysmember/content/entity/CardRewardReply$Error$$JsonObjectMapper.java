/*
 * Converts CardRewardReply.Error, a code and message pair, to and from JSON; parse reads one
 * object's fields through parseField, and serialize writes whichever of the two strings are
 * non-null.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardRewardReply$Error$$JsonObjectMapper extends JsonMapper<CardRewardReply.Error> {
  @Override
  public CardRewardReply.Error parse(JsonParser jsonParser) throws IOException {
    CardRewardReply.Error instance = new CardRewardReply.Error();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null in the reply's error field, is skipped and returns
    // null, so the reply's error stays null.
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
  public void parseField(CardRewardReply.Error instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any field name other than code and message is left to the caller's skipChildren.
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CardRewardReply.Error object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is true when the reply mapper calls this, because that mapper has already
    // written the field name.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
