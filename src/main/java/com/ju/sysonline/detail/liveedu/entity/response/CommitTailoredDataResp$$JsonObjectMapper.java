/*
 * Maps CommitTailoredDataResp to and from a JSON object with message and success keys. It uses the
 * same token-by-token parse loop as the other response mappers, and keys other than these two are
 * read past without effect.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CommitTailoredDataResp$$JsonObjectMapper extends JsonMapper<CommitTailoredDataResp> {

  public CommitTailoredDataResp parse(JsonParser jsonParser) throws IOException {
    CommitTailoredDataResp instance = new CommitTailoredDataResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object as the top-level value returns null rather than an empty
    // instance.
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

  public void parseField(CommitTailoredDataResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("success".equals(fieldName)) {
      // A non-zero number or the string "true" becomes true. Any other value, or a missing key,
      // leaves false.
      instance.success = jsonParser.getValueAsBoolean();
    }
  }

  public void serialize(CommitTailoredDataResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    // success is always written, so a default instance serializes as {"success":false}.
    jsonGenerator.writeBooleanField("success", object.success);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
