/*
 * Converts AbilityManager.AiClientInfo to and from JSON with a streaming mapper. parse walks one
 * object and hands each field to parseField, which fills only the three known string fields.
 * serialize writes back only the fields that are non-null.
 */
package com.ju.middleware.helper.ability;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AbilityManager$AiClientInfo$$JsonObjectMapper extends JsonMapper<AbilityManager.AiClientInfo> {
  @Override
  public AbilityManager.AiClientInfo parse(JsonParser jsonParser) throws IOException {
    AbilityManager.AiClientInfo instance = new AbilityManager.AiClientInfo();
    // A fresh parser has no current token yet, so one advance puts it on the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as an array, a scalar or a JSON null, is skipped whole
    // and gives null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested arrays or objects under unknown fields, so the loop resumes at the next field
      // name; on scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AbilityManager.AiClientInfo objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("commandwakeup".equals(fieldName)) {
      objectInstance.commandwakeup = jsonParser.getValueAsString(null);
    } else if ("farswitch".equals(fieldName)) {
      objectInstance.farswitch = jsonParser.getValueAsString(null);
    } else if ("vodchild".equals(fieldName)) {
      objectInstance.vodchild = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AbilityManager.AiClientInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so parsing this output leaves them null again.
    if (object.commandwakeup != null) {
      jsonGenerator.writeStringField("commandwakeup", object.commandwakeup);
    }
    if (object.farswitch != null) {
      jsonGenerator.writeStringField("farswitch", object.farswitch);
    }
    if (object.vodchild != null) {
      jsonGenerator.writeStringField("vodchild", object.vodchild);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
