/*
 * Maps HeartBeatParam to and from JSON, covering the six fields declared on it and delegating
 * everything inherited to the mapper registered for CommonRequest. Parsing reads one object key by
 * key; serializing writes this class's fields first and the parent's after them, into the same
 * JSON object.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HeartBeatParam$$JsonObjectMapper extends JsonMapper<HeartBeatParam> {
  /**
   * Looked up once when the class loads; both parseField and serialize route inherited data
   * through it.
   */
  private static final JsonMapper<CommonRequest> parentObjectMapper = LoganSquare.mapperFor(CommonRequest.class);

  @Override
  public HeartBeatParam parse(JsonParser jp) throws IOException {
    HeartBeatParam object = new HeartBeatParam();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(HeartBeatParam object, String fieldName, JsonParser jp) throws IOException {
    if ("customerId".equals(fieldName)) {
      object.customerId = jp.getValueAsString(null);
    } else if ("extendInfo".equals(fieldName)) {
      object.extendInfo = jp.getValueAsString(null);
    } else if ("hallId".equals(fieldName)) {
      object.hallId = jp.getValueAsString(null);
    } else if ("hallNum".equals(fieldName)) {
      object.hallNum = jp.getValueAsLong();
    } else if ("mqtt".equals(fieldName)) {
      object.mqtt = jp.getValueAsInt();
    } else if ("sceneCode".equals(fieldName)) {
      object.sceneCode = jp.getValueAsString(null);
    } else {
      // Any key not declared on HeartBeatParam, whether a CommonRequest field or an unknown one,
      // is offered to the parent mapper.
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }

  @Override
  public void serialize(HeartBeatParam object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.customerId != null) {
      jgen.writeStringField("customerId", object.customerId);
    }
    if (object.extendInfo != null) {
      jgen.writeStringField("extendInfo", object.extendInfo);
    }
    if (object.hallId != null) {
      jgen.writeStringField("hallId", object.hallId);
    }
    // hallNum and mqtt are primitives, so they are written even when unset, as 0.
    jgen.writeNumberField("hallNum", object.hallNum);
    jgen.writeNumberField("mqtt", object.mqtt);
    if (object.sceneCode != null) {
      jgen.writeStringField("sceneCode", object.sceneCode);
    }
    // Passing false stops the parent from opening and closing its own object, so its fields land
    // inside the one started above.
    parentObjectMapper.serialize(object, jgen, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
