/*
 * Converts VipStatisticInfoRequestBean for LoganSquare without binding any field. Parsing consumes
 * an object's keys and values and returns an instance with nothing set. Serializing emits only the
 * braces, and only when writeStartAndEnd is true.
 */
package com.ju.sysonline.detail.liveedu.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class VipStatisticInfoRequestBean$$JsonObjectMapper extends JsonMapper<VipStatisticInfoRequestBean> {
  @Override
  public VipStatisticInfoRequestBean parse(JsonParser jsonParser) throws java.io.IOException {
    VipStatisticInfoRequestBean object = new VipStatisticInfoRequestBean();
    // Advances once when parsing starts from an untouched parser, so the next check sees the first
    // real token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is consumed and reported as null rather than as an empty instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Passes over any object or array value, so nested content never derails the END_OBJECT
      // check of this loop.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(VipStatisticInfoRequestBean object, String fieldName, JsonParser jsonParser) throws java.io.IOException {
  }

  @Override
  public void serialize(VipStatisticInfoRequestBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
