/*
 * Converts OrderPollingParam to and from JSON, handling its own sid field and passing everything
 * else to the mapper LoganSquare supplies for BaseParam. parse feeds each field of the object to
 * parseField. serialize writes sid and then the BaseParam fields into the same object.
 */
package com.ju.sysbos.entity.order;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class OrderPollingParam$$JsonObjectMapper extends JsonMapper<OrderPollingParam> {
  /**
   * Looked up once when the class loads, so parent fields can be read and written without this
   * mapper naming them.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public OrderPollingParam parse(JsonParser jsonParser) throws IOException {
    OrderPollingParam instance = new OrderPollingParam();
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
  public void parseField(OrderPollingParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsString(null);
    } else {
      // Every name other than sid, known or not, is handed to the BaseParam mapper, which decides
      // what it sets.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OrderPollingParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.sid != null) {
      jsonGenerator.writeStringField("sid", object.sid);
    }
    // false stops the parent mapper from opening and closing its own object, so its fields sit
    // beside sid.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
