/*
 * Converts a single MemberTaskInfo, the innermost task record, to and from JSON. parse walks one
 * object, and parseField matches each key against a fixed set of names. Strings are stored with
 * getValueAsString, and numbers with getValueAsInt or, for measure and vipTaskId, getValueAsLong.
 * There are no nested mappers, so only scalar values are kept and any object or array value is
 * skipped. serialize writes the same keys in alphabetical order, always emitting numeric fields
 * and emitting string fields only when they are non-null.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MemberDailyTaskInfoReply$MemberTaskListInfo$MemberTaskInfo$$JsonObjectMapper extends JsonMapper<MemberDailyTaskInfoReply.MemberTaskListInfo.MemberTaskInfo> {
  public MemberDailyTaskInfoReply.MemberTaskListInfo.MemberTaskInfo parse(JsonParser jsonParser) throws IOException {
    MemberDailyTaskInfoReply.MemberTaskListInfo.MemberTaskInfo instance = new MemberDailyTaskInfoReply.MemberTaskListInfo.MemberTaskInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A task element that is JSON null or a scalar returns null here, and the list mapper stores
    // that null as-is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A key whose value is an object or array, known or not, has its whole subtree consumed
      // here. A string field sent as an object therefore ends up null, and parsing carries on with
      // the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(MemberDailyTaskInfoReply.MemberTaskListInfo.MemberTaskInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appVersion".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null or a non-scalar value, and the text form
      // of a number or boolean, so "appVersion": 3 is stored as "3".
      instance.appVersion = jsonParser.getValueAsString(null);
    }
    else if ("bigPicture".equals(fieldName)) {
      // getValueAsInt converts where it can: a numeric string "2" gives 2, true gives 1, 2.7 gives
      // 2, and null or unparseable text gives 0.
      instance.bigPicture = jsonParser.getValueAsInt();
    }
    else if ("externalSource".equals(fieldName)) {
      instance.externalSource = jsonParser.getValueAsInt();
    }
    else if ("finishCount".equals(fieldName)) {
      instance.finishCount = jsonParser.getValueAsInt();
    }
    else if ("finishDate".equals(fieldName)) {
      instance.finishDate = jsonParser.getValueAsString(null);
    }
    else if ("freqencyType".equals(fieldName)) {
      instance.freqencyType = jsonParser.getValueAsInt();
    }
    else if ("frequency".equals(fieldName)) {
      instance.frequency = jsonParser.getValueAsString(null);
    }
    else if ("frequencyType".equals(fieldName)) {
      instance.frequencyType = jsonParser.getValueAsString(null);
    }
    else if ("levelLimitation".equals(fieldName)) {
      instance.levelLimitation = jsonParser.getValueAsString(null);
    }
    else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    }
    else if ("measure".equals(fieldName)) {
      // Read as a long, so a value past the int range such as 3000000000 keeps its full size.
      instance.measure = jsonParser.getValueAsLong();
    }
    else if ("measureType".equals(fieldName)) {
      instance.measureType = jsonParser.getValueAsInt();
    }
    else if ("mobileOSType".equals(fieldName)) {
      instance.mobileOSType = jsonParser.getValueAsString(null);
    }
    else if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.getValueAsString(null);
    }
    else if ("pictureMd5".equals(fieldName)) {
      instance.pictureMd5 = jsonParser.getValueAsString(null);
    }
    else if ("positionColumn".equals(fieldName)) {
      instance.positionColumn = jsonParser.getValueAsInt();
    }
    else if ("positionRow".equals(fieldName)) {
      instance.positionRow = jsonParser.getValueAsInt();
    }
    else if ("promptMsgPic".equals(fieldName)) {
      instance.promptMsgPic = jsonParser.getValueAsString(null);
    }
    else if ("promptMsgPicMd5".equals(fieldName)) {
      instance.promptMsgPicMd5 = jsonParser.getValueAsString(null);
    }
    else if ("receiveStatus".equals(fieldName)) {
      // Like the other int fields, an absent receiveStatus stays 0 and cannot be told apart from a
      // sent 0.
      instance.receiveStatus = jsonParser.getValueAsInt();
    }
    else if ("receiveStatusDesc".equals(fieldName)) {
      instance.receiveStatusDesc = jsonParser.getValueAsString(null);
    }
    else if ("rewardDesc".equals(fieldName)) {
      instance.rewardDesc = jsonParser.getValueAsString(null);
    }
    else if ("rewardNum".equals(fieldName)) {
      instance.rewardNum = jsonParser.getValueAsInt();
    }
    else if ("rewardTypeDesc".equals(fieldName)) {
      instance.rewardTypeDesc = jsonParser.getValueAsString(null);
    }
    else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    }
    else if ("targetUrl".equals(fieldName)) {
      instance.targetUrl = jsonParser.getValueAsString(null);
    }
    else if ("taskDesc".equals(fieldName)) {
      instance.taskDesc = jsonParser.getValueAsString(null);
    }
    else if ("taskName".equals(fieldName)) {
      instance.taskName = jsonParser.getValueAsString(null);
    }
    else if ("totalRewardDesc".equals(fieldName)) {
      instance.totalRewardDesc = jsonParser.getValueAsString(null);
    }
    else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    }
    else if ("vipTaskId".equals(fieldName)) {
      // vipTaskId is also a long, read the same way as measure.
      instance.vipTaskId = jsonParser.getValueAsLong();
    }
  }

  public void serialize(MemberDailyTaskInfoReply.MemberTaskListInfo.MemberTaskInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted rather than written as JSON null, so they parse back to null on a
    // round trip.
    if (object.appVersion != null) {
      jsonGenerator.writeStringField("appVersion", object.appVersion);
    }
    // Numeric fields are written even when zero, so a task parsed without bigPicture is written
    // back with "bigPicture":0.
    jsonGenerator.writeNumberField("bigPicture", object.bigPicture);
    jsonGenerator.writeNumberField("externalSource", object.externalSource);
    jsonGenerator.writeNumberField("finishCount", object.finishCount);
    if (object.finishDate != null) {
      jsonGenerator.writeStringField("finishDate", object.finishDate);
    }
    // The int freqencyType is always written, next to the string frequencyType, which is written
    // only when non-null.
    jsonGenerator.writeNumberField("freqencyType", object.freqencyType);
    if (object.frequency != null) {
      jsonGenerator.writeStringField("frequency", object.frequency);
    }
    if (object.frequencyType != null) {
      jsonGenerator.writeStringField("frequencyType", object.frequencyType);
    }
    if (object.levelLimitation != null) {
      jsonGenerator.writeStringField("levelLimitation", object.levelLimitation);
    }
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    jsonGenerator.writeNumberField("measure", object.measure);
    jsonGenerator.writeNumberField("measureType", object.measureType);
    if (object.mobileOSType != null) {
      jsonGenerator.writeStringField("mobileOSType", object.mobileOSType);
    }
    if (object.picture != null) {
      jsonGenerator.writeStringField("picture", object.picture);
    }
    if (object.pictureMd5 != null) {
      jsonGenerator.writeStringField("pictureMd5", object.pictureMd5);
    }
    jsonGenerator.writeNumberField("positionColumn", object.positionColumn);
    jsonGenerator.writeNumberField("positionRow", object.positionRow);
    if (object.promptMsgPic != null) {
      jsonGenerator.writeStringField("promptMsgPic", object.promptMsgPic);
    }
    if (object.promptMsgPicMd5 != null) {
      jsonGenerator.writeStringField("promptMsgPicMd5", object.promptMsgPicMd5);
    }
    jsonGenerator.writeNumberField("receiveStatus", object.receiveStatus);
    if (object.receiveStatusDesc != null) {
      jsonGenerator.writeStringField("receiveStatusDesc", object.receiveStatusDesc);
    }
    if (object.rewardDesc != null) {
      jsonGenerator.writeStringField("rewardDesc", object.rewardDesc);
    }
    jsonGenerator.writeNumberField("rewardNum", object.rewardNum);
    if (object.rewardTypeDesc != null) {
      jsonGenerator.writeStringField("rewardTypeDesc", object.rewardTypeDesc);
    }
    jsonGenerator.writeNumberField("status", object.status);
    if (object.targetUrl != null) {
      jsonGenerator.writeStringField("targetUrl", object.targetUrl);
    }
    if (object.taskDesc != null) {
      jsonGenerator.writeStringField("taskDesc", object.taskDesc);
    }
    if (object.taskName != null) {
      jsonGenerator.writeStringField("taskName", object.taskName);
    }
    if (object.totalRewardDesc != null) {
      jsonGenerator.writeStringField("totalRewardDesc", object.totalRewardDesc);
    }
    jsonGenerator.writeNumberField("type", object.type);
    // Uses the long overload of writeNumberField, so large ids are written without truncation.
    jsonGenerator.writeNumberField("vipTaskId", object.vipTaskId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
