/*
 * Maps TabShowBean to and from JSON. The only key it handles itself is "firstRequest"; all other
 * keys go to the BaseTabShowBean mapper. parse runs the object loop, and parseField either sets
 * the flag or delegates. serialize always writes the flag first, then lets the parent add its
 * fields inside the same object. The sideBars held in the ParseBean are not part of this mapping.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TabShowBean$$JsonObjectMapper extends JsonMapper<TabShowBean> {
  private static final JsonMapper<com.ju.sysonline.showbean.BaseTabShowBean> parentObjectMapper = LoganSquare.mapperFor(com.ju.sysonline.showbean.BaseTabShowBean.class);

  @Override
  public TabShowBean parse(JsonParser jsonParser) throws IOException {
    TabShowBean instance = new TabShowBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object yields null instead of a bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips unread object or array values so the next key is found.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TabShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("firstRequest".equals(fieldName)) {
      // A key that is absent leaves the field at its initial value of true. A present value that
      // Jackson cannot take as a boolean gives false.
      instance.setFirstRequest(jsonParser.getValueAsBoolean());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TabShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A primitive is never null, so this key is written on every call, unlike the null-checked
    // fields in the other mappers.
    jsonGenerator.writeBooleanField("firstRequest", object.isFirstRequest());
    // false makes the parent write into the object already opened.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
