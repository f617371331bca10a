/*
 * Converts NewSignInResp.AntiDescInfo to and from a JSON object with three optional strings:
 * content, ruleId and title. The NewSignInResp mapper calls parse on the antiDesc value, and it
 * calls serialize with writeStartAndEnd set to true so that this mapper writes the braces.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * com.ju.component.account.netresponse.NewSignInResp.AntiDescInfo's json mapper
 */
public final class NewSignInResp$AntiDescInfo$$JsonObjectMapper extends JsonMapper<NewSignInResp.AntiDescInfo> {

  @Override
  public NewSignInResp.AntiDescInfo parse(JsonParser jsonParser) throws IOException {
    NewSignInResp.AntiDescInfo instance = new NewSignInResp.AntiDescInfo();
    // The code advances only when no token is current. When called from the parent mapper, the
    // parser already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object yields null, which leaves antiDesc null on the parent.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested objects or arrays under any key are skipped whole, and the three known keys are
      // only read as scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewSignInResp.AntiDescInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // JSON null or a structured value gives null, and a number is kept as its text, so a numeric
      // ruleId of 3 becomes "3".
      instance.content = jsonParser.getValueAsString(null);
    } else if ("ruleId".equals(fieldName)) {
      instance.ruleId = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NewSignInResp.AntiDescInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each string is written only when it is non-null, so an instance with all three fields null
    // serializes as an empty object.
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.ruleId != null) {
      jsonGenerator.writeStringField("ruleId", object.ruleId);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
