/*
 * Converts WorksInfoShowBean to and from JSON using LoganSquare's streaming mapper. parse walks
 * the tokens of one object and passes each field to parseField. parseField sets businessCode
 * itself and hands every other name to the mapper for BaseWorksInfoShowBean. serialize writes
 * businessCode, then lets that parent mapper write its fields into the same object.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.showbean.BaseWorksInfoShowBean;

import java.io.IOException;

public final class WorksInfoShowBean$$JsonObjectMapper extends JsonMapper<WorksInfoShowBean> {
  /**
   * Looked up once when the class loads and shared by every call, so inherited fields are read and
   * written by the base type's mapper.
   */
  private static final JsonMapper<BaseWorksInfoShowBean> parentObjectMapper = LoganSquare.mapperFor(BaseWorksInfoShowBean.class);

  @Override
  public WorksInfoShowBean parse(JsonParser jsonParser) throws IOException {
    WorksInfoShowBean instance = new WorksInfoShowBean();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a
    // nested object's START_OBJECT is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped so the stream
    // stays aligned, and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value the handler did not consume, so the next token is the
      // following field name; it does nothing for scalar values.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WorksInfoShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("businessCode".equals(fieldName)) {
      instance.setBusinessCode(jsonParser.getValueAsString(null));
      return;
    }
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(WorksInfoShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBusinessCode() != null) {
      jsonGenerator.writeStringField("businessCode", object.getBusinessCode());
    }
    // false makes the parent write its fields into the object already opened here instead of a
    // nested object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
