/*
 * Reads and writes WxBindUrlBean as JSON through LoganSquare's JsonMapper contract, but it maps no
 * fields. parse only walks past every key, and serialize writes at most an empty object.
 */
package com.ju.sysmember.basecinfo.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WxBindUrlBean$$JsonObjectMapper extends JsonMapper<WxBindUrlBean> {
  @Override
  public WxBindUrlBean parse(JsonParser jsonParser) throws IOException {
    WxBindUrlBean instance = new WxBindUrlBean();
    // A parser that has not yet advanced has no current token, so it first steps onto the first
    // token before checking for an object.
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
      // Skips any object or array value that parseField left unread; because parseField reads
      // nothing, every nested value is skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WxBindUrlBean instance, String fieldName, JsonParser jsonParser)
      throws IOException {

  }

  @Override
  public void serialize(WxBindUrlBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    // With writeStartAndEnd true the output is {}; with false nothing is written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
