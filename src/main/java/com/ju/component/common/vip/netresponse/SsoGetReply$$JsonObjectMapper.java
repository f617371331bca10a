/*
 * Converts the SSO get reply between JSON and SsoGetReply. parse returns null unless the input is
 * an object, and it reads each key through parseField. parseField stores exists and qrExists as
 * strings and sends every other key to the BaseJsonReply mapper. serialize writes the non-null own
 * fields before the parent's fields, all in one object.
 */
package com.ju.component.common.vip.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.account.entity.BaseJsonReply;

import java.io.IOException;

public final class SsoGetReply$$JsonObjectMapper extends JsonMapper<SsoGetReply> {
  private static final JsonMapper<BaseJsonReply> parentObjectMapper = LoganSquare.mapperFor(BaseJsonReply.class);

  @Override
  public SsoGetReply parse(JsonParser jsonParser) throws IOException {
    SsoGetReply instance = new SsoGetReply();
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
      // After parseField, skipChildren moves past any array or object value left unread, for
      // example an unknown nested field, so the next nextToken reaches the following key.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SsoGetReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("exists".equals(fieldName)) {


      // getValueAsString(null) turns a scalar into text, so a JSON number 1 is stored as "1". For
      // a non-scalar value such as an object it gives null.
      instance.exists = jsonParser.getValueAsString(null);
    } else if ("qrExists".equals(fieldName)) {


      instance.qrExists = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SsoGetReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.exists != null) {
      jsonGenerator.writeStringField("exists", object.exists);
    }

    if (object.qrExists != null) {
      jsonGenerator.writeStringField("qrExists", object.qrExists);
    }

    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
