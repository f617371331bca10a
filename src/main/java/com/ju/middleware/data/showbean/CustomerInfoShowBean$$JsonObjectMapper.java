/*
 * Maps CustomerInfoShowBean to and from JSON. All field handling is handed to the
 * BaseCustomerInfoShowBean mapper. parse walks the object key by key, and parseField forwards each
 * key unchanged. serialize only adds the object braces around what the parent writes.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.showbean.BaseCustomerInfoShowBean;

import java.io.IOException;

public final class CustomerInfoShowBean$$JsonObjectMapper extends JsonMapper<CustomerInfoShowBean> {
  private static final JsonMapper<BaseCustomerInfoShowBean> parentObjectMapper = LoganSquare.mapperFor(BaseCustomerInfoShowBean.class);

  @Override public CustomerInfoShowBean parse(JsonParser jsonParser) throws IOException {
    CustomerInfoShowBean instance = new CustomerInfoShowBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value the parent left unread, so the loop lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(CustomerInfoShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override public void serialize(CustomerInfoShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passing false keeps the parent's fields inside the braces opened here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
