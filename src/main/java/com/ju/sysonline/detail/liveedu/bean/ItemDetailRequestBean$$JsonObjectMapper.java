/*
 * Maps ItemDetailRequestBean to and from JSON under the LoganSquare JsonMapper contract, but maps
 * no fields. parse steps over every key and returns a blank instance. serialize writes an empty
 * object, or nothing at all when writeStartAndEnd is false.
 */
package com.ju.sysonline.detail.liveedu.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ItemDetailRequestBean$$JsonObjectMapper extends JsonMapper<ItemDetailRequestBean> {
  @Override
  public ItemDetailRequestBean parse(JsonParser jsonParser) throws java.io.IOException {
    ItemDetailRequestBean object = new ItemDetailRequestBean();
    // A parser that has not started has no current token, so one token is read before checking for
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as an array, is skipped whole and yields null instead
    // of an instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value. skipChildren then passes over any nested object or array,
      // so the loop resumes at the next key.
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ItemDetailRequestBean object, String fieldName, JsonParser jsonParser) throws java.io.IOException {
  }

  @Override
  public void serialize(ItemDetailRequestBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
