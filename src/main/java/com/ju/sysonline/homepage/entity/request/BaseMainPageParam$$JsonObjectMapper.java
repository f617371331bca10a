/*
 * Converts BaseMainPageParam to and from JSON objects through the LoganSquare JsonMapper contract,
 * streaming over Jackson tokens. parse builds an instance that starts from its constructor
 * defaults, walks each field name in turn and hands it to parseField, which fills the six fields
 * declared here and passes every other name to the BaseGetParam mapper. serialize writes the
 * non-null fields declared here, then asks that same parent mapper to add its own fields inside
 * the same object.
 */
package com.ju.sysonline.homepage.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class BaseMainPageParam$$JsonObjectMapper extends JsonMapper<BaseMainPageParam> {
  /**
   * Looked up once when the class loads, and shared by parseField and serialize for the fields
   * that BaseGetParam declares.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public BaseMainPageParam parse(JsonParser jsonParser) throws IOException {
    BaseMainPageParam instance = new BaseMainPageParam();
    // A parser that has not been advanced yet sits on no token, so step once to reach the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any root that is not an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than a half-filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value and lets parseField consume it.
    // skipChildren then jumps past an object or array value that parseField did not read, and does
    // nothing for a scalar, so the next nextToken lands on the next name or on the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseMainPageParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("forceRefresh".equals(fieldName)) {
      // A JSON null keeps the field null instead of turning it into 0. Any other token goes
      // through getValueAsInt, so 7 and "7" both give 7.
      instance.forceRefresh = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
    else if ("isHot".equals(fieldName)) {
      instance.isHot = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
    else if ("isSupportTypeCode".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, so an explicit null clears this
      // field.
      instance.isSupportTypeCode = jsonParser.getValueAsString(null);
    }
    else if ("logParams".equals(fieldName)) {
      instance.logParams = jsonParser.getValueAsString(null);
    }
    else if ("md5".equals(fieldName)) {
      instance.md5 = jsonParser.getValueAsString(null);
    }
    else if ("model_id".equals(fieldName)) {
      instance.model_id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
    else {
      // Names not declared on this class, including unknown ones, are left to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BaseMainPageParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out entirely, so parsing this output restores the constructor defaults
    // instead. For example, a null model_id comes back as 0.
    if (object.forceRefresh != null) {
      jsonGenerator.writeNumberField("forceRefresh", object.forceRefresh);
    }
    if (object.isHot != null) {
      jsonGenerator.writeNumberField("isHot", object.isHot);
    }
    if (object.isSupportTypeCode != null) {
      jsonGenerator.writeStringField("isSupportTypeCode", object.isSupportTypeCode);
    }
    if (object.logParams != null) {
      jsonGenerator.writeStringField("logParams", object.logParams);
    }
    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }
    if (object.model_id != null) {
      jsonGenerator.writeNumberField("model_id", object.model_id);
    }
    // false tells the parent not to open or close an object of its own, so its fields go into the
    // object started above. Subclass mappers call this method with false in the same way.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
