/*
 * Converts MemberBaseParam fields to and from JSON with LoganSquare, and passes every other field
 * to the BaseParam mapper. parse can't build the abstract type, so a subclass mapper such as the
 * NetBaseParam one must create the instance. That subclass mapper then calls parseField and
 * serialize here for the inherited fields. When writing, this level's fields go out first and the
 * BaseParam fields follow in the same JSON object.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class MemberBaseParam$$JsonObjectMapper extends JsonMapper<MemberBaseParam> {
  /**
   * The BaseParam mapper is looked up once, when the class loads. It handles the BaseParam fields
   * and any field name not matched below.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  // Abstract class: cannot be instantiated while parsing
  @Override
  public MemberBaseParam parse(JsonParser jsonParser) throws IOException {
    // This always returns null, so reading a MemberBaseParam only works through a concrete
    // subclass mapper.
    return null;
  }

  /**
   * Reads the current value token into the field whose name matches. String fields get null when
   * the value can't be read as text. languageId and sourceType use getValueAsInt, which gives 0
   * for a value it can't convert.
   */
  @Override
  public void parseField(MemberBaseParam objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("devSerial".equals(fieldName)) {
      objectInstance.devSerial = jsonParser.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {
      objectInstance.deviceId = jsonParser.getValueAsString(null);
    } else if ("format".equals(fieldName)) {
      objectInstance.format = jsonParser.getValueAsString(null);
    } else if ("languageId".equals(fieldName)) {
      objectInstance.languageId = jsonParser.getValueAsInt();
    } else if ("randStr".equals(fieldName)) {
      objectInstance.randStr = jsonParser.getValueAsString(null);
    } else if ("sourceType".equals(fieldName)) {
      objectInstance.sourceType = jsonParser.getValueAsInt();
    } else if ("version".equals(fieldName)) {
      objectInstance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(objectInstance, fieldName, jsonParser);
    }
  }

  /**
   * Null strings are left out. languageId and sourceType are ints, so they are always written, as
   * 0 and 1 by default. The parent call passes false so that the BaseParam fields land inside the
   * object this method opened.
   */
  @Override
  public void serialize(MemberBaseParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.devSerial != null) {
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }

    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }

    if (object.format != null) {
      jsonGenerator.writeStringField("format", object.format);
    }

    jsonGenerator.writeNumberField("languageId", object.languageId);
    if (object.randStr != null) {
      jsonGenerator.writeStringField("randStr", object.randStr);
    }

    jsonGenerator.writeNumberField("sourceType", object.sourceType);
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }

    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
