/*
 * Reads and writes QuitHallParam as JSON with Jackson streaming. customerId, hallId and sceneCode
 * are handled here, and every other field is delegated to the BaseParam mapper. parse goes through
 * one object field by field. serialize writes the three fields and then the parent's fields inside
 * the same object.
 */
package com.ju.sdk.message.sdk.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class QuitHallParam$$JsonObjectMapper extends JsonMapper<QuitHallParam> {
  /**
   * Resolved once when the class loads and reused for every field that belongs to BaseParam.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public QuitHallParam parse(JsonParser jsonParser) throws IOException {
    QuitHallParam instance = new QuitHallParam();
    // A parser that has not started is moved to its first token. Any input that is not an object
    // is skipped and yields null rather than an empty instance.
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
      // skipChildren moves past any nested object or array the field handler did not consume,
      // which keeps the loop aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(QuitHallParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      // getValueAsString(null) stores null for a JSON null or for a value that is not a scalar.
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("hallId".equals(fieldName)) {
      instance.hallId = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else {
      // Names not matched here, known or unknown, are passed to the BaseParam mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(QuitHallParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each of the three string fields is written only when it is non-null, so an unset field is
    // simply absent from the output.
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.hallId != null) {
      jsonGenerator.writeStringField("hallId", object.hallId);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    // With false, the parent adds its fields into the object already opened here instead of
    // starting a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
