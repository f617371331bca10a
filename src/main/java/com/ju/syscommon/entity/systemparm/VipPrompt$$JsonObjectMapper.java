/*
 * Converts VipPrompt to and from JSON through the LoganSquare mapper contract, using a Jackson
 * streaming parser and generator. parse walks one object and hands each field to parseField, which
 * keeps only kidsVipPrompt; serialize writes that same single field back.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipPrompt$$JsonObjectMapper extends JsonMapper<VipPrompt> {
  @Override
  public VipPrompt parse(JsonParser jsonParser) throws IOException {
    VipPrompt instance = new VipPrompt();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null or an array, is skipped whole and yields null
    // rather than an empty VipPrompt.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes nested objects or arrays of fields that parseField ignored, so the loop resumes
      // at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipPrompt instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("kidsVipPrompt".equals(fieldName)) {
      instance.setKidsVipPrompt(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(VipPrompt object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null prompt is left out of the output instead of being written as JSON null.
    if (object.getKidsVipPrompt() != null) {
      jsonGenerator.writeStringField("kidsVipPrompt", object.getKidsVipPrompt());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
