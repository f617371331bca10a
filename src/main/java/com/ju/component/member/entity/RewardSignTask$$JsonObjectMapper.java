/*
 * Binds RewardSignTask to and from JSON through Jackson's streaming parser and generator. parse
 * moves onto an object and hands each key and its value token to parseField. parseField copies
 * known keys into the public fields and ignores the rest. serialize writes the same keys back; its
 * brace pair is optional so an enclosing mapper can embed the fields. SignTaskInfo's mapper reuses
 * this one for each element of its reward list.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Data binding implementation for type com.ju.component.member.entity.RewardSignTask
 */
public final class RewardSignTask$$JsonObjectMapper extends JsonMapper<RewardSignTask> {
  @Override
  public RewardSignTask parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the token check and is simply dropped when the input is not an
    // object.
    RewardSignTask instance = new RewardSignTask();
    // A fresh parser has no current token yet, so one step is taken; a parser already sitting on
    // an element, as in SignTaskInfo's list loop, stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, a JSON null included, yields null; skipChildren consumes a
    // stray array or object so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key to its value, so parseField reads the value token, not the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not read, such as an unknown key
      // with nested content, this skips to its closing token; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RewardSignTask instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key matching is exact and case-sensitive. The string getters return null for a JSON null,
    // while getValueAsInt and getValueAsBoolean fall back to 0 and false, so a null number reads
    // the same as an absent one, 0.
    if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("finishTime".equals(fieldName)) {
      instance.finishTime = jsonParser.getValueAsString(null);
    } else if ("hasReceived".equals(fieldName)) {
      instance.hasReceived = jsonParser.getValueAsBoolean();
    } else if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.getValueAsString(null);
    } else if ("pictureMd5".equals(fieldName)) {
      instance.pictureMd5 = jsonParser.getValueAsString(null);
    } else if ("rewardNum".equals(fieldName)) {
      instance.rewardNum = jsonParser.getValueAsInt();
    } else if ("rewardSignTaskSeq".equals(fieldName)) {
      instance.rewardSignTaskSeq = jsonParser.getValueAsInt();
    } else if ("rewardSource".equals(fieldName)) {
      instance.rewardSource = jsonParser.getValueAsString(null);
    } else if ("rewardTaskId".equals(fieldName)) {
      instance.rewardTaskId = jsonParser.getValueAsString(null);
    } else if ("rewardTaskName".equals(fieldName)) {
      instance.rewardTaskName = jsonParser.getValueAsString(null);
    } else if ("rewardType".equals(fieldName)) {
      instance.rewardType = jsonParser.getValueAsInt();
    } else if ("rewardTypeDesc".equals(fieldName)) {
      instance.rewardTypeDesc = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RewardSignTask object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false only when another mapper has already opened the object and wants
    // these fields inline.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out entirely, while the int and boolean fields are always written, so
    // parsing the output gives back the same field values.
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.finishTime != null) {
      jsonGenerator.writeStringField("finishTime", object.finishTime);
    }
    jsonGenerator.writeBooleanField("hasReceived", object.hasReceived);
    if (object.picture != null) {
      jsonGenerator.writeStringField("picture", object.picture);
    }
    if (object.pictureMd5 != null) {
      jsonGenerator.writeStringField("pictureMd5", object.pictureMd5);
    }
    jsonGenerator.writeNumberField("rewardNum", object.rewardNum);
    jsonGenerator.writeNumberField("rewardSignTaskSeq", object.rewardSignTaskSeq);
    if (object.rewardSource != null) {
      jsonGenerator.writeStringField("rewardSource", object.rewardSource);
    }
    if (object.rewardTaskId != null) {
      jsonGenerator.writeStringField("rewardTaskId", object.rewardTaskId);
    }
    if (object.rewardTaskName != null) {
      jsonGenerator.writeStringField("rewardTaskName", object.rewardTaskName);
    }
    jsonGenerator.writeNumberField("rewardType", object.rewardType);
    if (object.rewardTypeDesc != null) {
      jsonGenerator.writeStringField("rewardTypeDesc", object.rewardTypeDesc);
    }
    jsonGenerator.writeNumberField("status", object.status);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
