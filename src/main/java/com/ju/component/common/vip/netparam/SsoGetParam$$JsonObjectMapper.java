/*
 * Reads and writes SsoGetParam as JSON. parse creates the instance, walks the object's keys and
 * passes each value to parseField. parseField fills dev and qrQueryCode and defers every other key
 * to the AccountBaseParam mapper. serialize writes the two own fields and then the inherited ones
 * into the same object.
 */
package com.ju.component.common.vip.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SsoGetParam$$JsonObjectMapper extends JsonMapper<SsoGetParam> {
  private static final JsonMapper<AccountBaseParam> parentObjectMapper = LoganSquare.mapperFor(AccountBaseParam.class);

  @Override
  public SsoGetParam parse(JsonParser jsonParser) throws IOException {
    SsoGetParam instance = new SsoGetParam();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than a JSON object, such as null or an array, is skipped whole and yields
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this skips it, so the loop resumes at
      // the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SsoGetParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dev".equals(fieldName)) {


      instance.dev = jsonParser.getValueAsString(null);
    } else if ("qrQueryCode".equals(fieldName)) {


      instance.qrQueryCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SsoGetParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.dev != null) {
      jsonGenerator.writeStringField("dev", object.dev);
    }

    if (object.qrQueryCode != null) {
      jsonGenerator.writeStringField("qrQueryCode", object.qrQueryCode);
    }

    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
