/*
 * Maps KgBaseParam to and from a JSON object through LoganSquare over Jackson streaming. parse
 * loops over the object's fields and calls parseField for each one. parseField sets the two
 * strings this class declares and passes any other name to the BaseParam mapper. serialize writes
 * the non-null strings, then has the BaseParam mapper add its fields to the same object, so
 * subclass mappers can chain through this one.
 */
package com.ju.sysonline.history.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class KgBaseParam$$JsonObjectMapper extends JsonMapper<KgBaseParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public KgBaseParam parse(JsonParser jsonParser) throws IOException {
    KgBaseParam instance = new KgBaseParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, returns null after skipChildren moves past any array.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgBaseParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("kugouToken".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or a nested value, while a number such as
      // 42 comes back as the text "42".
      instance.kugouToken = jsonParser.getValueAsString(null);
    } else if ("kugouUserId".equals(fieldName)) {
      instance.kugouUserId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KgBaseParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.kugouToken != null) {
      jsonGenerator.writeStringField("kugouToken", object.kugouToken);
    }

    if (object.kugouUserId != null) {
      jsonGenerator.writeStringField("kugouUserId", object.kugouUserId);
    }

    // Passing false stops the parent from opening or closing an object of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
