/*
 * Mapper for GiftPollingBean, which declares no JSON fields. parse walks an object while ignoring
 * every key and returns a new instance, or null when the input is not an object. serialize only
 * writes the surrounding braces.
 */
package com.ju.component.rights.ui.netbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GiftPollingBean$$JsonObjectMapper extends JsonMapper<GiftPollingBean> {
  @Override
public GiftPollingBean parse(JsonParser jp) throws IOException {
    GiftPollingBean instance = new GiftPollingBean();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A scalar or an array at the top level is skipped and null comes back.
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
   * Does nothing, so the skipChildren call in parse is what moves the parser past nested values.
   */
  @Override
public void parseField(GiftPollingBean instance, String fieldName, JsonParser jp) throws IOException {
  }

  @Override
public void serialize(GiftPollingBean object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
