/*
 * Converts HomePageParam to and from JSON with Jackson streaming calls. parse reads one object
 * field by field through parseField, which fills the four own fields and hands every other name to
 * the BaseParam mapper. serialize writes the own fields, then lets the BaseParam mapper add its
 * fields inside the same object.
 */
package com.ju.component.member.accountmanager.fragment.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class HomePageParam$$JsonObjectMapper extends JsonMapper<HomePageParam> {
  /**
   * Looked up once when the class loads and shared by parsing and serializing.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public HomePageParam parse(JsonParser jsonParser) throws IOException {
    HomePageParam instance = new HomePageParam();
    // A fresh parser has no current token, so it is advanced once to reach the opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField did not consume, so the loop resumes at the
      // next field name. For a scalar value this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomePageParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accessToken".equals(fieldName)) {
      instance.accessToken = jsonParser.getValueAsString(null);
    } else if ("activityCategory".equals(fieldName)) {
      // A value that cannot be read as a number leaves 0.
      instance.activityCategory = jsonParser.getValueAsInt();
    } else if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("vipLevel".equals(fieldName)) {
      instance.vipLevel = jsonParser.getValueAsString(null);
    } else {
      // Names not matched above go to the BaseParam mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HomePageParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, but activityCategory is always written, even when it is 0.
    if (object.accessToken != null) {
      jsonGenerator.writeStringField("accessToken", object.accessToken);
    }
    jsonGenerator.writeNumberField("activityCategory", object.activityCategory);
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.vipLevel != null) {
      jsonGenerator.writeStringField("vipLevel", object.vipLevel);
    }
    // Passing false keeps the parent from opening a second object, so its fields join this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
