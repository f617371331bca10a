/*
 * Reads and writes JoinHallNewParam as JSON with Jackson streaming. The mapper handles the three
 * added fields itself and hands every other field to the JoinHallParam mapper. parse walks one
 * object field by field through parseField. serialize writes the added fields and then asks the
 * parent mapper to append the inherited ones inside the same object.
 */
package com.ju.sdk.message.sdk.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.session.entity.JoinHallParam;

import java.io.IOException;

public final class JoinHallNewParam$$JsonObjectMapper extends JsonMapper<JoinHallNewParam> {
  /**
   * Looked up once when the class loads and shared by every call for the inherited fields.
   */
  private static final JsonMapper<JoinHallParam> parentObjectMapper = LoganSquare.mapperFor(JoinHallParam.class);

  @Override
  public JoinHallNewParam parse(JsonParser jsonParser) throws IOException {
    JoinHallNewParam instance = new JoinHallNewParam();
    // A parser that has not started yet is advanced to its first token. Anything other than an
    // object, such as an array or a scalar, is skipped and parse returns null.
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
      // After a field has been read, skipChildren skips any nested object or array left unread so
      // the loop lands on the next field name; it does nothing for scalar values.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JoinHallNewParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("connectTime".equals(fieldName)) {
      // Jackson returns 0 when a value cannot be read as a number, so an unconvertible connectTime
      // or customerRole ends up as 0.
      instance.connectTime = jsonParser.getValueAsLong();
    } else if ("customerName".equals(fieldName)) {
      instance.customerName = jsonParser.getValueAsString(null);
    } else if ("customerRole".equals(fieldName)) {
      instance.customerRole = jsonParser.getValueAsInt();
    } else {
      // Unknown names, including inherited ones such as hallId, go to the parent mapper;
      // {"connectTime":5,"hallId":"h"} sets connectTime here and hallId there.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(JoinHallNewParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The primitive fields are always written, even when they are 0, while customerName is omitted
    // when it is null.
    jsonGenerator.writeNumberField("connectTime", object.connectTime);
    if (object.customerName != null) {
      jsonGenerator.writeStringField("customerName", object.customerName);
    }
    jsonGenerator.writeNumberField("customerRole", object.customerRole);
    // Passing false makes the parent write only fields and not open or close its own object, so
    // both sets of fields share one object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
