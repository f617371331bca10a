/*
 * Reads and writes GiftPollReply.ExchangeInfo, a flat object of three strings, with the
 * LoganSquare streaming API and no nested mappers. parse walks the keys of one object and passes
 * each to parseField. serialize writes back only the strings that are not null.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GiftPollReply$ExchangeInfo$$JsonObjectMapper extends JsonMapper<GiftPollReply.ExchangeInfo> {

  @Override
  public GiftPollReply.ExchangeInfo parse(JsonParser jsonParser) throws IOException {
    GiftPollReply.ExchangeInfo object = new GiftPollReply.ExchangeInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object yields null, which the ReplayDeTails mapper stores as a null
      // exchangeInfo.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // An object or array value, whether under an unknown key or under one of the three string
      // keys, is skipped whole, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(GiftPollReply.ExchangeInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("endTime".equals(fieldName)) {
      // endTime is kept as raw text and no date parsing happens here. A JSON number becomes its
      // text, and a null, object or array becomes null.
      object.endTime = jsonParser.getValueAsString(null);
    } else if ("giftCode".equals(fieldName)) {
      object.giftCode = jsonParser.getValueAsString(null);
    } else if ("giftDesc".equals(fieldName)) {
      object.giftDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GiftPollReply.ExchangeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.endTime != null) {
      jsonGenerator.writeStringField("endTime", object.endTime);
    }
    if (object.giftCode != null) {
      jsonGenerator.writeStringField("giftCode", object.giftCode);
    }
    if (object.giftDesc != null) {
      jsonGenerator.writeStringField("giftDesc", object.giftDesc);
    }
    // When writeStartAndEnd is false, only the fields are written, so the caller must already have
    // opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
