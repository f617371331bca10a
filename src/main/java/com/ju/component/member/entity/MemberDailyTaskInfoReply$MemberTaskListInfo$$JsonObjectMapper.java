/*
 * Converts MemberTaskListInfo, one entry of the reply's taskInfoList, to and from JSON. parse
 * reads an object field by field through parseField. taskList becomes a list by passing each
 * element to the MemberTaskInfo mapper, taskListDesc is read as a string and type as an int.
 * serialize writes them back in the order taskList, taskListDesc, type. It follows the same token
 * rules as the reply mapper that calls it for each list element.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class MemberDailyTaskInfoReply$MemberTaskListInfo$$JsonObjectMapper extends JsonMapper<MemberDailyTaskInfoReply.MemberTaskListInfo> {
  /**
   * Resolved once at class load and reused for every task element parsed or written.
   */
  private static final JsonMapper<MemberDailyTaskInfoReply.MemberTaskListInfo.MemberTaskInfo> COM_JU_COMPONENT_MEMBER_ENTITY_MEMBERDAILYTASKINFOREPLY_MEMBERTASKLISTINFO_MEMBERTASKINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemberDailyTaskInfoReply.MemberTaskListInfo.MemberTaskInfo.class);

  public MemberDailyTaskInfoReply.MemberTaskListInfo parse(JsonParser jsonParser) throws IOException {
    MemberDailyTaskInfoReply.MemberTaskListInfo instance = new MemberDailyTaskInfoReply.MemberTaskListInfo();
    // When the reply mapper calls this, the parser already sits on the element's START_OBJECT, so
    // no token is consumed here.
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
      parseField(instance, fieldName, jsonParser);
      // Skips the whole subtree of any object or array value left unread, so the loop's next token
      // is always the next key or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(MemberDailyTaskInfoReply.MemberTaskListInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("taskList".equals(fieldName)) {
      // A null or non-array taskList becomes a null list, and [] becomes an empty one.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MemberDailyTaskInfoReply.MemberTaskListInfo.MemberTaskInfo> collection0 = new ArrayList<MemberDailyTaskInfoReply.MemberTaskListInfo.MemberTaskInfo>();
        for (; jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          // Elements that are not objects parse to null and are kept as null entries in the list.
          MemberDailyTaskInfoReply.MemberTaskListInfo.MemberTaskInfo item0 = COM_JU_COMPONENT_MEMBER_ENTITY_MEMBERDAILYTASKINFOREPLY_MEMBERTASKLISTINFO_MEMBERTASKINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection0.add(item0);
        }
        instance.taskList = collection0;
      }
      else {
        instance.taskList = null;
      }
    }
    else if ("taskListDesc".equals(fieldName)) {
      instance.taskListDesc = jsonParser.getValueAsString(null);
    }
    else if ("type".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or text that is not a number, and a missing key leaves
      // the field at 0, so all three cases read the same as a real 0.
      instance.type = jsonParser.getValueAsInt();
    }
  }

  public void serialize(MemberDailyTaskInfoReply.MemberTaskListInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<MemberDailyTaskInfoReply.MemberTaskListInfo.MemberTaskInfo> lista = object.taskList;
    if (lista != null) {
      jsonGenerator.writeFieldName("taskList");
      jsonGenerator.writeStartArray();
      for (MemberDailyTaskInfoReply.MemberTaskListInfo.MemberTaskInfo memberTaskInfoItem0 : lista) {
        // Null tasks are skipped, so the written array can be shorter than the list.
        if (memberTaskInfoItem0 != null) {
          COM_JU_COMPONENT_MEMBER_ENTITY_MEMBERDAILYTASKINFOREPLY_MEMBERTASKLISTINFO_MEMBERTASKINFO__JSONOBJECTMAPPER.serialize(memberTaskInfoItem0, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.taskListDesc != null) {
      jsonGenerator.writeStringField("taskListDesc", object.taskListDesc);
    }
    // Always written because an int cannot be null, so a type that was never set goes out as 0.
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
