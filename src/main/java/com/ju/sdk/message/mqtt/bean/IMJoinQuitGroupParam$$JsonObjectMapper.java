/*
 * Converts IMJoinQuitGroupParam to and from JSON using LoganSquare on top of a Jackson streaming
 * parser and generator. parse walks one JSON object key by key and hands each value to parseField.
 * parseField fills groupCode and memberInfo itself and passes every other key to the BaseParam
 * mapper. serialize writes the two own fields, then has the BaseParam mapper add its fields inside
 * the same object.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class IMJoinQuitGroupParam$$JsonObjectMapper extends JsonMapper<IMJoinQuitGroupParam> {

  /**
   * Superclass mapper, looked up once per class load; keys this class does not own are routed to
   * it, and it writes the inherited fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  private static final JsonMapper<MemberInfo> COM_JU_SDK_MESSAGE_MQTT_BEAN_MEMBERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemberInfo.class);

  public IMJoinQuitGroupParam parse(JsonParser jsonParser) throws IOException {
    IMJoinQuitGroupParam instance = new IMJoinQuitGroupParam();
    // A parser that has not started yet has no current token, so one step forward puts it on the
    // first token of the input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a bare string or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key to its value so parseField reads the value itself.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that was left unread, this jumps to its end so the
      // loop resumes at the next key; after a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(IMJoinQuitGroupParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("groupCode".equals(fieldName)) {
      instance.groupCode = jsonParser.getValueAsString(null);
    } else if ("memberInfo".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, so "memberInfo": null
      // leaves the field null.
      instance.memberInfo = COM_JU_SDK_MESSAGE_MQTT_BEAN_MEMBERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(IMJoinQuitGroupParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.groupCode != null) {
      jsonGenerator.writeStringField("groupCode", object.groupCode);
    }
    if (object.memberInfo != null) {
      jsonGenerator.writeFieldName("memberInfo");
      // true because the member needs its own braces as a nested object.
      COM_JU_SDK_MESSAGE_MQTT_BEAN_MEMBERINFO__JSONOBJECTMAPPER.serialize(object.memberInfo, jsonGenerator, true);
    }
    // false so the inherited fields land inside this object's braces instead of opening a second
    // object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
