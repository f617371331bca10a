/*
 * Reads and writes one RetryDetail as a JSON object made of two strings, api and strategy, and six
 * int fields. parse hands every key to parseField, and any key it does not match is ignored.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RetryConfigureResp$RetryDetail$$JsonObjectMapper extends JsonMapper<RetryConfigureResp.RetryDetail> {
  @Override
  public RetryConfigureResp.RetryDetail parse(JsonParser jsonParser) throws IOException {
    RetryConfigureResp.RetryDetail instance = new RetryConfigureResp.RetryDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object element, for example a bare string inside a retries array, is skipped here
      // and returns null.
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
  public void parseField(RetryConfigureResp.RetryDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively; a key repeated in the input keeps its last
    // value.
    if ("api".equals(fieldName)) {
      instance.api = jsonParser.getValueAsString(null);
    } else if ("backoff".equals(fieldName)) {
      // Each int is read with getValueAsInt, which turns a numeric string such as "300" into 300,
      // truncates 1.9 to 1, and gives 0 for a value it cannot convert.
      instance.backoff = jsonParser.getValueAsInt();
    } else if ("defaultDelayMs".equals(fieldName)) {
      instance.defaultDelayMs = jsonParser.getValueAsInt();
    } else if ("jitterMax".equals(fieldName)) {
      instance.jitterMax = jsonParser.getValueAsInt();
    } else if ("jitterMin".equals(fieldName)) {
      instance.jitterMin = jsonParser.getValueAsInt();
    } else if ("maxAttempts".equals(fieldName)) {
      instance.maxAttempts = jsonParser.getValueAsInt();
    } else if ("maxDelayMs".equals(fieldName)) {
      instance.maxDelayMs = jsonParser.getValueAsInt();
    } else if ("strategy".equals(fieldName)) {
      instance.strategy = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RetryConfigureResp.RetryDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only the string fields are optional: a null api or strategy omits its key.
    if (object.api != null) {
      jsonGenerator.writeStringField("api", object.api);
    }

    // The six int keys are written every time, so an unset field appears as 0 and cannot be told
    // apart from an explicit 0.
    jsonGenerator.writeNumberField("backoff", object.backoff);
    jsonGenerator.writeNumberField("defaultDelayMs", object.defaultDelayMs);
    jsonGenerator.writeNumberField("jitterMax", object.jitterMax);
    jsonGenerator.writeNumberField("jitterMin", object.jitterMin);
    jsonGenerator.writeNumberField("maxAttempts", object.maxAttempts);
    jsonGenerator.writeNumberField("maxDelayMs", object.maxDelayMs);
    if (object.strategy != null) {
      jsonGenerator.writeStringField("strategy", object.strategy);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
