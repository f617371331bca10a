/*
 * Converts DataWorksInfo objects to and from JSON through LoganSquare's JsonMapper contract, on
 * top of Jackson's streaming parser and generator. parse walks the fields of one JSON object and
 * hands each value to parseField, which matches the exact, case-sensitive name and assigns the
 * field; names it does not list are passed over. Nested objects in data, logInfo and
 * invitedWorksInfo go to mappers looked up once from LoganSquare and kept in static fields.
 * serialize writes every primitive field, but writes a reference field only when it is non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;

public final class DataWorksInfo$$JsonObjectMapper extends JsonMapper<DataWorksInfo> {
  private static final JsonMapper<DataSongInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASONGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSongInfo.class);
  private static final JsonMapper<LogInfo> COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogInfo.class);
  /**
   * Mapper for this same type, used for invitedWorksInfo, so a work can hold another work as deep
   * as the JSON nests them.
   */
  private static final JsonMapper<DataWorksInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAWORKSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataWorksInfo.class);

  @Override
  public DataWorksInfo parse(JsonParser jsonParser) throws IOException {
    // A fresh instance keeps its field initialisers, so a JSON object that lacks worksType,
    // contentType or cpAuditStatus parses to 1, CHOIR_TYPE and -1 for them.
    DataWorksInfo instance = new DataWorksInfo();
    // A parser that has not been read yet has no current token, so it is moved onto the first one;
    // when called from another mapper on a nested value, the parser already sits on that value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as "data": null or a number, gives null; skipChildren
    // steps over an array's contents, so the caller's next token is the following field.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the nextToken below moves onto its value before
    // parseField reads it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an unlisted object or array this skips to its closing token, so the loop's next
      // token is the next field name; a nested mapper already ends on END_OBJECT, where this does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataWorksInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsInt and getValueAsLong give 0 for JSON null or a value they cannot convert, and
    // getValueAsString(null) gives null for JSON null, objects and arrays, but gives text for
    // numbers, so "score": 95 becomes "95".
    if ("auditStatus".equals(fieldName)) {
      instance.auditStatus = jsonParser.getValueAsInt();
    } else if ("businessCode".equals(fieldName)) {
      instance.businessCode = jsonParser.getValueAsString(null);
    } else if ("contentType".equals(fieldName)) {
      // An explicit JSON null here replaces the CHOIR_TYPE default with null, while an absent key
      // keeps it.
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("cpAuditStatus".equals(fieldName)) {
      instance.cpAuditStatus = jsonParser.getValueAsInt();
    } else if ("cpRecordStamp".equals(fieldName)) {
      instance.cpRecordStamp = jsonParser.getValueAsLong();
    } else if ("cpUserIcon".equals(fieldName)) {
      instance.cpUserIcon = jsonParser.getValueAsString(null);
    } else if ("cpUserId".equals(fieldName)) {
      instance.cpUserId = jsonParser.getValueAsString(null);
    } else if ("cpUserName".equals(fieldName)) {
      instance.cpUserName = jsonParser.getValueAsString(null);
    } else if ("cpWorksId".equals(fieldName)) {
      instance.cpWorksId = jsonParser.getValueAsString(null);
    } else if ("data".equals(fieldName)) {
      // The nested mapper starts on the START_OBJECT token that is current here and consumes up to
      // its END_OBJECT.
      instance.data = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASONGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsLong();
    } else if ("grade".equals(fieldName)) {
      instance.grade = jsonParser.getValueAsString(null);
    } else if ("inviteStatus".equals(fieldName)) {
      instance.inviteStatus = jsonParser.getValueAsInt();
    } else if ("invitedWorksId".equals(fieldName)) {
      instance.invitedWorksId = jsonParser.getValueAsString(null);
    } else if ("invitedWorksInfo".equals(fieldName)) {
      instance.invitedWorksInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAWORKSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("inviterIcon".equals(fieldName)) {
      instance.inviterIcon = jsonParser.getValueAsString(null);
    } else if ("inviterName".equals(fieldName)) {
      instance.inviterName = jsonParser.getValueAsString(null);
    } else if ("joinCount".equals(fieldName)) {
      // joinCount is an Integer, so a JSON null stays null instead of turning into 0, and
      // serialize then leaves the key out.
      instance.joinCount = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("joinType".equals(fieldName)) {
      instance.joinType = jsonParser.getValueAsInt();
    } else if ("logInfo".equals(fieldName)) {
      instance.logInfo = COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("lyricsType".equals(fieldName)) {
      instance.lyricsType = jsonParser.getValueAsString(null);
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.getValueAsInt();
    } else if ("ownerIcon".equals(fieldName)) {
      instance.ownerIcon = jsonParser.getValueAsString(null);
    } else if ("ownerId".equals(fieldName)) {
      instance.ownerId = jsonParser.getValueAsString(null);
    } else if ("ownerName".equals(fieldName)) {
      instance.ownerName = jsonParser.getValueAsString(null);
    } else if ("permission".equals(fieldName)) {
      instance.permission = jsonParser.getValueAsInt();
    } else if ("playCount".equals(fieldName)) {
      instance.playCount = jsonParser.getValueAsInt();
    } else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    } else if ("recordId".equals(fieldName)) {
      instance.recordId = jsonParser.getValueAsString(null);
    } else if ("recordStamp".equals(fieldName)) {
      instance.recordStamp = jsonParser.getValueAsLong();
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("score".equals(fieldName)) {
      instance.score = jsonParser.getValueAsString(null);
    } else if ("shareCount".equals(fieldName)) {
      instance.shareCount = jsonParser.getValueAsInt();
    } else if ("subWorkType".equals(fieldName)) {
      instance.subWorkType = jsonParser.getValueAsInt();
    } else if ("userId".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsInt();
    } else if ("worksId".equals(fieldName)) {
      instance.worksId = jsonParser.getValueAsString(null);
    } else if ("worksMode".equals(fieldName)) {
      instance.worksMode = jsonParser.getValueAsString(null);
    } else if ("worksName".equals(fieldName)) {
      instance.worksName = jsonParser.getValueAsString(null);
    } else if ("worksType".equals(fieldName)) {
      instance.worksType = jsonParser.getValueAsInt();
    } else if ("worksUrl".equals(fieldName)) {
      instance.worksUrl = jsonParser.getValueAsString(null);
    }
  }

  /**
   * When writeStartAndEnd is false only the fields are written, so another mapper can place them
   * inside an object it has already opened.
   */
  @Override
  public void serialize(DataWorksInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so an unset int appears as 0 and cpAuditStatus as -1,
    // never as a missing key.
    jsonGenerator.writeNumberField("auditStatus", object.auditStatus);
    // A null string is left out rather than written as JSON null, and it parses back to null.
    if (object.businessCode != null) {
      jsonGenerator.writeStringField("businessCode", object.businessCode);
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    jsonGenerator.writeNumberField("cpAuditStatus", object.cpAuditStatus);
    jsonGenerator.writeNumberField("cpRecordStamp", object.cpRecordStamp);
    if (object.cpUserIcon != null) {
      jsonGenerator.writeStringField("cpUserIcon", object.cpUserIcon);
    }
    if (object.cpUserId != null) {
      jsonGenerator.writeStringField("cpUserId", object.cpUserId);
    }
    if (object.cpUserName != null) {
      jsonGenerator.writeStringField("cpUserName", object.cpUserName);
    }
    if (object.cpWorksId != null) {
      jsonGenerator.writeStringField("cpWorksId", object.cpWorksId);
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      // true makes the nested mapper add its own braces after the field name written just above.
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASONGINFO__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("duration", object.duration);
    if (object.grade != null) {
      jsonGenerator.writeStringField("grade", object.grade);
    }
    jsonGenerator.writeNumberField("inviteStatus", object.inviteStatus);
    if (object.invitedWorksId != null) {
      jsonGenerator.writeStringField("invitedWorksId", object.invitedWorksId);
    }
    if (object.invitedWorksInfo != null) {
      jsonGenerator.writeFieldName("invitedWorksInfo");
      // Recursion ends where invitedWorksInfo is null.
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAWORKSINFO__JSONOBJECTMAPPER.serialize(object.invitedWorksInfo, jsonGenerator, true);
    }
    if (object.inviterIcon != null) {
      jsonGenerator.writeStringField("inviterIcon", object.inviterIcon);
    }
    if (object.inviterName != null) {
      jsonGenerator.writeStringField("inviterName", object.inviterName);
    }
    if (object.joinCount != null) {
      jsonGenerator.writeNumberField("joinCount", object.joinCount);
    }
    jsonGenerator.writeNumberField("joinType", object.joinType);
    if (object.logInfo != null) {
      jsonGenerator.writeFieldName("logInfo");
      COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.serialize(object.logInfo, jsonGenerator, true);
    }
    if (object.lyricsType != null) {
      jsonGenerator.writeStringField("lyricsType", object.lyricsType);
    }
    jsonGenerator.writeNumberField("online", object.online);
    if (object.ownerIcon != null) {
      jsonGenerator.writeStringField("ownerIcon", object.ownerIcon);
    }
    if (object.ownerId != null) {
      jsonGenerator.writeStringField("ownerId", object.ownerId);
    }
    if (object.ownerName != null) {
      jsonGenerator.writeStringField("ownerName", object.ownerName);
    }
    jsonGenerator.writeNumberField("permission", object.permission);
    jsonGenerator.writeNumberField("playCount", object.playCount);
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
    if (object.recordId != null) {
      jsonGenerator.writeStringField("recordId", object.recordId);
    }
    jsonGenerator.writeNumberField("recordStamp", object.recordStamp);
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.score != null) {
      jsonGenerator.writeStringField("score", object.score);
    }
    jsonGenerator.writeNumberField("shareCount", object.shareCount);
    jsonGenerator.writeNumberField("subWorkType", object.subWorkType);
    if (object.userId != null) {
      jsonGenerator.writeStringField("userId", object.userId);
    }
    jsonGenerator.writeNumberField("venderId", object.venderId);
    if (object.worksId != null) {
      jsonGenerator.writeStringField("worksId", object.worksId);
    }
    if (object.worksMode != null) {
      jsonGenerator.writeStringField("worksMode", object.worksMode);
    }
    if (object.worksName != null) {
      jsonGenerator.writeStringField("worksName", object.worksName);
    }
    jsonGenerator.writeNumberField("worksType", object.worksType);
    if (object.worksUrl != null) {
      jsonGenerator.writeStringField("worksUrl", object.worksUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
