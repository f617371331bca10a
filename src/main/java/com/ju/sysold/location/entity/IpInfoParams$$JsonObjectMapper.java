/*
 * Maps IpInfoParams to and from JSON. It handles msgId itself and delegates every other key, on
 * both read and write, to the BaseParam mapper, so inherited fields share one JSON object with
 * msgId.
 */
package com.ju.sysold.location.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class IpInfoParams$$JsonObjectMapper extends JsonMapper<IpInfoParams> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public IpInfoParams parse(JsonParser jsonParser) throws IOException {
    // A new instance already carries a random msgId, which a msgId key in the input then
    // overwrites.
    IpInfoParams instance = new IpInfoParams();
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
  public void parseField(IpInfoParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msgId".equals(fieldName)) {
      instance.msgId = jsonParser.getValueAsString(null);
    } else {
      // Keys this class does not handle go to the parent mapper, which decides whether they fill
      // an inherited field.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(IpInfoParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.msgId != null) {
      jsonGenerator.writeStringField("msgId", object.msgId);
    }
    // Passing false makes the parent write its fields into the object already opened here instead
    // of starting a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
