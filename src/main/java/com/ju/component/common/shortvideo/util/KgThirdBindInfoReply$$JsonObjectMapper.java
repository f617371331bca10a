/*
 * Reads and writes KgThirdBindInfoReply as JSON using LoganSquare on Jackson's streaming parser.
 * parse steps through each field of one JSON object and hands it to parseField. parseField handles
 * accountState and tokenInvalid itself and passes every other name to the ThirdBindInfoReply
 * mapper. serialize writes the two subclass fields first, then has the parent mapper add its
 * fields into the same object.
 */
package com.ju.component.common.shortvideo.util;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.account.entity.ThirdBindInfoReply;

import java.io.IOException;

public final class KgThirdBindInfoReply$$JsonObjectMapper extends JsonMapper<KgThirdBindInfoReply> {
  /**
   * Looked up once when the class loads; it covers every field inherited from ThirdBindInfoReply.
   */
  private static final JsonMapper<ThirdBindInfoReply> parentObjectMapper = LoganSquare.mapperFor(ThirdBindInfoReply.class);

  @Override
  public KgThirdBindInfoReply parse(JsonParser jsonParser) throws IOException {
     KgThirdBindInfoReply instance = new KgThirdBindInfoReply();
    // A parser that has not been advanced yet is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object, such as an array or a scalar, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that the field handler did not consume, keeping the loop
      // aligned on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField( KgThirdBindInfoReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accountState".equals(fieldName)) {
      // A non-numeric value yields 0, which equals ANONYMOUS_ACCOUNT.
      instance.accountState = jsonParser.getValueAsInt();
    } else if ("tokenInvalid".equals(fieldName)) {
      instance.tokenInvalid = jsonParser.getValueAsBoolean();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize( KgThirdBindInfoReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("accountState", object.accountState);
    jsonGenerator.writeBooleanField("tokenInvalid", object.tokenInvalid);
    // Passing false stops the parent from opening a second object inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
