/*
 * Converts MemberDailyTaskInfoReply to and from JSON with a streaming Jackson parser and
 * generator. parse walks the top-level object key by key and hands each value to parseField.
 * parseField reads code and message as strings and gives each element of the taskInfoList array to
 * the MemberTaskListInfo mapper held in a static field. serialize mirrors this, writing the two
 * strings and then the list through the same nested mapper. Keys it does not recognise are skipped
 * and leave the instance untouched.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class MemberDailyTaskInfoReply$$JsonObjectMapper extends JsonMapper<MemberDailyTaskInfoReply> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call that handles
   * a list element.
   */
  private static final JsonMapper<MemberDailyTaskInfoReply.MemberTaskListInfo> COM_JU_COMPONENT_MEMBER_ENTITY_MEMBERDAILYTASKINFOREPLY_MEMBERTASKLISTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemberDailyTaskInfoReply.MemberTaskListInfo.class);

  public MemberDailyTaskInfoReply parse(JsonParser jsonParser) throws IOException {
    MemberDailyTaskInfoReply instance = new MemberDailyTaskInfoReply();
    // A fresh parser has no current token yet, so it is advanced once. A parser already sitting on
    // the object, as when a parent mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or a number, yields null. skipChildren consumes the
    // value if it is an array, so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes the rest of any nested object or array the field handler did not read, such as an
      // unknown key holding an object. After a handled array the parser sits on END_ARRAY, so this
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(MemberDailyTaskInfoReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("taskInfoList".equals(fieldName)) {
      // A JSON null or any other non-array value sets the list to null rather than to an empty
      // list, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MemberDailyTaskInfoReply.MemberTaskListInfo> collection1 = new ArrayList<MemberDailyTaskInfoReply.MemberTaskListInfo>();
        for (; jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          // An element that is not an object comes back as null and is still added, so the list
          // can hold null entries.
          MemberDailyTaskInfoReply.MemberTaskListInfo item0 = COM_JU_COMPONENT_MEMBER_ENTITY_MEMBERDAILYTASKINFOREPLY_MEMBERTASKLISTINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item0);
        }
        instance.taskInfoList = collection1;
      }
      else {
        instance.taskInfoList = null;
      }
    }
  }

  public void serialize(MemberDailyTaskInfoReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out of the output instead of being written as JSON null.
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    java.util.List<MemberDailyTaskInfoReply.MemberTaskListInfo> lista = object.taskInfoList;
    if (lista != null) {
      jsonGenerator.writeFieldName("taskInfoList");
      jsonGenerator.writeStartArray();
      for (MemberDailyTaskInfoReply.MemberTaskListInfo memberTaskListInfoItem1 : lista) {
        // Null entries are dropped, so a list parsed from [{}, null] is written back as a
        // one-element array.
        if (memberTaskListInfoItem1 != null) {
          COM_JU_COMPONENT_MEMBER_ENTITY_MEMBERDAILYTASKINFOREPLY_MEMBERTASKLISTINFO__JSONOBJECTMAPPER.serialize(memberTaskListInfoItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
