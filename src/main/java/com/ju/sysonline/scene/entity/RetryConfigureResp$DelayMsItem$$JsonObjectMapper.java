/*
 * Reads and writes one DelayMsItem, a code string with a long delay, as a JSON object; parse loops
 * over the keys and passes each to parseField, and serialize writes them back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RetryConfigureResp$DelayMsItem$$JsonObjectMapper extends JsonMapper<RetryConfigureResp.DelayMsItem> {
  @Override
  public RetryConfigureResp.DelayMsItem parse(JsonParser jsonParser) throws IOException {
    RetryConfigureResp.DelayMsItem instance = new RetryConfigureResp.DelayMsItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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

  @Override
  public void parseField(RetryConfigureResp.DelayMsItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null and for an object or array, and gives
      // the text of a number, so 5 becomes "5".
      instance.code = jsonParser.getValueAsString(null);
    } else if ("delay".equals(fieldName)) {
      // Read as a long, so delays beyond the int range keep their value; a value that cannot be
      // converted gives 0.
      instance.delay = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(RetryConfigureResp.DelayMsItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null code omits its key, while delay is always written, even when it is 0.
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }

    jsonGenerator.writeNumberField("delay", object.delay);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
