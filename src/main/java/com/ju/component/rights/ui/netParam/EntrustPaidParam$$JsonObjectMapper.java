/*
 * Maps EntrustPaidParam to and from JSON for LoganSquare. parse reads one object key by key
 * through parseField, which sets outTradeNo, sourceType, subTradeNo and version and forwards any
 * other key to the BaseParam mapper. serialize writes the non-null fields and then the BaseParam
 * fields into the same object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EntrustPaidParam$$JsonObjectMapper extends JsonMapper<EntrustPaidParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public EntrustPaidParam parse(JsonParser jsonParser) throws IOException {
    // Made with the no-arg constructor, so version "7.3" and sourceType "1" stay unless the JSON
    // overrides them.
    EntrustPaidParam instance = new EntrustPaidParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key onto its value, which parseField then reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EntrustPaidParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("outTradeNo".equals(fieldName)) {
      // getValueAsString turns scalars into text, so {"outTradeNo": 42} stores "42", while a JSON
      // null stores null; a repeated key keeps the last value.
      instance.outTradeNo = jsonParser.getValueAsString(null);
    } else if ("sourceType".equals(fieldName)) {
      instance.sourceType = jsonParser.getValueAsString(null);
    } else if ("subTradeNo".equals(fieldName)) {
      instance.subTradeNo = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(EntrustPaidParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.outTradeNo != null) {
      jsonGenerator.writeStringField("outTradeNo", object.outTradeNo);
    }
    if (object.sourceType != null) {
      jsonGenerator.writeStringField("sourceType", object.sourceType);
    }
    if (object.subTradeNo != null) {
      jsonGenerator.writeStringField("subTradeNo", object.subTradeNo);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // With false the BaseParam mapper adds its fields without opening or closing an object of its
    // own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
