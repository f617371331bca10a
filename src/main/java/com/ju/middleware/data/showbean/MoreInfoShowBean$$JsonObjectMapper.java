/*
 * Maps MoreInfoShowBean to and from JSON by handing every field to the BaseMoreInfoShowBean
 * mapper. parse reads one object key by key through parseField, which forwards each key unchanged.
 * serialize wraps the parent's output in object braces when asked to.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.showbean.BaseMoreInfoShowBean;

import java.io.IOException;

public final class MoreInfoShowBean$$JsonObjectMapper extends JsonMapper<MoreInfoShowBean> {
  private static final JsonMapper<BaseMoreInfoShowBean> parentObjectMapper = LoganSquare.mapperFor(BaseMoreInfoShowBean.class);

  @Override public MoreInfoShowBean parse(JsonParser jsonParser) throws IOException {
    MoreInfoShowBean instance = new MoreInfoShowBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values the parent did not consume, so the loop stays on key tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(MoreInfoShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override public void serialize(MoreInfoShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // False tells the parent to write only fields, so they share this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
