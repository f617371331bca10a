/*
 * JSON mapper for CardConsumeBean, which declares no JSON fields of its own. parse accepts an
 * object, skips every value and returns a bare instance. serialize writes either {} or nothing.
 */
package com.ju.component.rights.ui.netbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardConsumeBean$$JsonObjectMapper extends JsonMapper<CardConsumeBean> {
  @Override
public CardConsumeBean parse(JsonParser jp) throws IOException {
    CardConsumeBean instance = new CardConsumeBean();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Input that is not an object gives null instead of an instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  /**
   * Ignores every key; skipChildren in parse then steps over nested values so the loop ends on the
   * closing brace.
   */
  @Override
public void parseField(CardConsumeBean instance, String fieldName, JsonParser jp) throws IOException {
  }

  @Override
public void serialize(CardConsumeBean object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
