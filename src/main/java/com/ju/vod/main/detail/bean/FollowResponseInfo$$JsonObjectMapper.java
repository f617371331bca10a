/*
 * Maps a FollowResponseInfo to and from a flat JSON object with code, followFlag and message keys.
 * parse loops over the keys and dispatches each one through parseField. serialize writes the same
 * keys back.
 */
package com.ju.vod.main.detail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FollowResponseInfo$$JsonObjectMapper extends JsonMapper<FollowResponseInfo> {

  public FollowResponseInfo parse(JsonParser jsonParser) throws IOException {
    FollowResponseInfo instance = new FollowResponseInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value other than an object returns null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards nested values under unknown keys so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(FollowResponseInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // The -1 default survives only when the key is absent; non-numeric text gives 0.
      instance.code = jsonParser.getValueAsInt();
    } else if ("followFlag".equals(fieldName)) {
      instance.followFlag = jsonParser.getValueAsInt();
    } else if ("message".equals(fieldName)) {
      // A JSON null or non-scalar value leaves message null.
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(FollowResponseInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both ints are always written, so an unparsed code appears as -1.
    jsonGenerator.writeNumberField("code", object.code);
    jsonGenerator.writeNumberField("followFlag", object.followFlag);
    // A null message is omitted rather than written as JSON null.
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
