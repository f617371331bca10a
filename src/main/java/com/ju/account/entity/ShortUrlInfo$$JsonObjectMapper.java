/*
 * Reads and writes ShortUrlInfo as JSON. parse walks one object, and parseField sets data,
 * expiredSeconds, resultCode and sessionId, silently dropping any other field. serialize writes
 * the strings only when non-null and always writes the two numbers.
 */
package com.ju.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShortUrlInfo$$JsonObjectMapper extends JsonMapper<ShortUrlInfo> {
  @Override
  public ShortUrlInfo parse(JsonParser jsonParser) throws IOException {
    ShortUrlInfo instance = new ShortUrlInfo();
    if (jsonParser.getCurrentToken() == null) {
              jsonParser.nextToken();
          }
    // A first token that is not an object start, such as null, is skipped and the result is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
              jsonParser.skipChildren();
              return null;
          }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              String fieldName = jsonParser.getCurrentName();
              jsonParser.nextToken();
              parseField(instance, fieldName, jsonParser);
              // Skips any nested value so the loop resumes at the next field name.
              jsonParser.skipChildren();
          }
    return instance;
  }

  @Override
  public void parseField(ShortUrlInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = jsonParser.getValueAsString(null);
    } else if ("expiredSeconds".equals(fieldName)) {
      // A non-numeric value here or in resultCode becomes 0. A field missing from the reply keeps
      // the instance default, so resultCode stays -1.
      instance.expiredSeconds = jsonParser.getValueAsLong();
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("sessionId".equals(fieldName)) {
      instance.sessionId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShortUrlInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
              jsonGenerator.writeStartObject();
          }
    if (object.data != null) {
        jsonGenerator.writeStringField("data", object.data);
    }
    // The numbers are written even at their defaults, so an instance never filled writes
    // expiredSeconds 0 and resultCode -1.
    jsonGenerator.writeNumberField("expiredSeconds", object.expiredSeconds);
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.sessionId != null) {
        jsonGenerator.writeStringField("sessionId", object.sessionId);
    }
    if (writeStartAndEnd) {
              jsonGenerator.writeEndObject();
          }
  }
}
