/*
 * Binds SignTaskInfo to and from JSON with Jackson's streaming API. parse walks the object's keys,
 * and parseField copies each known one into the public fields. The rewardSignTaskList array is
 * handed element by element to the RewardSignTask mapper, and serialize delegates each list
 * element the same way when writing the keys back. Unknown keys are skipped on input, and null
 * strings are left out of the output.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data binding implementation for type com.ju.component.member.entity.SignTaskInfo
 */
public final class SignTaskInfo$$JsonObjectMapper extends JsonMapper<SignTaskInfo> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call for the list
   * elements.
   */
  private static final JsonMapper<RewardSignTask> COM_JU_COMPONENT_MEMBER_ENTITY_REWARDSIGNTASK__JSONOBJECTMAPPER = LoganSquare.mapperFor(RewardSignTask.class);

  @Override
  public SignTaskInfo parse(JsonParser jsonParser) throws IOException {
    SignTaskInfo instance = new SignTaskInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, gives null instead of an empty SignTaskInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key, steps onto its value, lets parseField consume it and skips any
    // nested content left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SignTaskInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The key starts with a capital letter and matches only that exact spelling.
    if ("Online".equals(fieldName)) {
      instance.Online = jsonParser.getValueAsInt();
    } else if ("backgroundImge".equals(fieldName)) {
      instance.backgroundImge = jsonParser.getValueAsString(null);
    } else if ("backgroundImgeMd5".equals(fieldName)) {
      instance.backgroundImgeMd5 = jsonParser.getValueAsString(null);
    } else if ("checkedInYesterday".equals(fieldName)) {
      instance.checkedInYesterday = jsonParser.getValueAsBoolean();
    } else if ("keepSigningDays".equals(fieldName)) {
      instance.keepSigningDays = jsonParser.getValueAsInt();
    } else if ("rewardSignTaskList".equals(fieldName)) {
      // Any non-array value for this key, a JSON null included, sets the list to null rather than
      // empty; an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<RewardSignTask> list = new ArrayList<RewardSignTask>();
        // Each element is parsed in place; a null or non-object element adds a null entry, because
        // the element mapper returns null for it.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_COMPONENT_MEMBER_ENTITY_REWARDSIGNTASK__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.rewardSignTaskList = list;
      } else { instance.rewardSignTaskList = null;}
    } else if ("signedToday".equals(fieldName)) {
      instance.signedToday = jsonParser.getValueAsBoolean();
    } else if ("taskId".equals(fieldName)) {
      instance.taskId = jsonParser.getValueAsString(null);
    } else if ("taskName".equals(fieldName)) {
      instance.taskName = jsonParser.getValueAsString(null);
    } else if ("taskPic".equals(fieldName)) {
      instance.taskPic = jsonParser.getValueAsString(null);
    } else if ("taskPicMd5".equals(fieldName)) {
      instance.taskPicMd5 = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SignTaskInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("Online", object.Online);
    if (object.backgroundImge != null) {
      jsonGenerator.writeStringField("backgroundImge", object.backgroundImge);
    }
    if (object.backgroundImgeMd5 != null) {
      jsonGenerator.writeStringField("backgroundImgeMd5", object.backgroundImgeMd5);
    }
    jsonGenerator.writeBooleanField("checkedInYesterday", object.checkedInYesterday);
    jsonGenerator.writeNumberField("keepSigningDays", object.keepSigningDays);
    // A null list writes no key at all, which parses back as a null list.
    List<RewardSignTask> lservice = object.rewardSignTaskList;
    if (lservice != null) {
      jsonGenerator.writeFieldName("rewardSignTaskList");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so a list of [null, task] is written with one element and parses
      // back with size 1.
      for (RewardSignTask _item : lservice) {
        if (_item != null) {
          COM_JU_COMPONENT_MEMBER_ENTITY_REWARDSIGNTASK__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The boolean is always written, as false when unset.
    jsonGenerator.writeBooleanField("signedToday", object.signedToday);
    if (object.taskId != null) {
      jsonGenerator.writeStringField("taskId", object.taskId);
    }
    if (object.taskName != null) {
      jsonGenerator.writeStringField("taskName", object.taskName);
    }
    if (object.taskPic != null) {
      jsonGenerator.writeStringField("taskPic", object.taskPic);
    }
    if (object.taskPicMd5 != null) {
      jsonGenerator.writeStringField("taskPicMd5", object.taskPicMd5);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
