/*
 * Maps JuTvGuideAbility to and from JSON by reading and writing its four public fields directly.
 * parse walks one object, and parseField assigns the two strings and two ints it recognises.
 * serialize writes them back and leaves out the null strings.
 */
package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JuTvGuideAbility$$JsonObjectMapper extends JsonMapper<JuTvGuideAbility> {

  @Override
  public JuTvGuideAbility parse(JsonParser jsonParser) throws IOException {
    JuTvGuideAbility instance = new JuTvGuideAbility();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON array, is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over a nested object or array under an unknown key before the next name is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JuTvGuideAbility instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("areaCode".equals(fieldName)) {
      instance.areaCode = jsonParser.getValueAsString(null);
    } else if ("jumpParam".equals(fieldName)) {
      instance.jumpParam = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 when the value has no numeric form, such as null; a numeric string
      // such as "2" becomes 2.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("supportType".equals(fieldName)) {
      instance.supportType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(JuTvGuideAbility object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null string is left out of the output, whereas both ints are always written.
    if (object.areaCode != null) {
      jsonGenerator.writeStringField("areaCode", object.areaCode);
    }

    if (object.jumpParam != null) {
      jsonGenerator.writeStringField("jumpParam", object.jumpParam);
    }

    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    jsonGenerator.writeNumberField("supportType", object.supportType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
