/*
 * Converts LogData to and from JSON with Jackson's streaming parser and generator, following the
 * LoganSquare JsonMapper contract. parse walks one JSON object key by key and hands each value to
 * parseField, which matches the key against a fixed list and calls the matching LogData setter.
 * serialize writes that same set of keys back from the getters. The nested dataedutype value is
 * passed to a shared DataEduType mapper in both directions. Four lowercase keys are aliases that
 * read and write the same LogData properties as their camelCase counterparts.
 */
package com.ju.middleware.data.online.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.io.IOException;

public final class LogData$$JsonObjectMapper extends JsonMapper<LogData> {
  /**
   * Looked up once when the class loads and shared by every call, for the nested dataedutype value
   * in both parse and serialize.
   */
  private static final JsonMapper<DataEduType> dataEduTypeMapper = LoganSquare.mapperFor(DataEduType.class);

  @Override
  public LogData parse(JsonParser jsonParser) throws IOException {
    LogData instance = new LogData();
    // A fresh parser has no current token yet, so advancing once puts it on the first token. A
    // parser already positioned on a value, such as one handed in by an enclosing mapper, is left
    // where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, yields null. For an array,
    // skipChildren consumes all of it so the caller's parser ends after this value; for a scalar
    // it does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads the key, steps onto its value and lets parseField consume it. Keys are
    // applied in document order, so a repeated key overwrites the earlier value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not read, as with an unknown key,
      // the parser still sits on its opening token. skipChildren jumps past it so the next
      // nextToken lands on the following key; for a scalar it is a no-op.
      jsonParser.skipChildren();
    }
    // An empty object returns a LogData holding only its field initializers.
    return instance;
  }

  @Override
  public void parseField(LogData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and case-sensitively, and an unknown key changes nothing. String targets
    // use getValueAsString(null), so a JSON null, object or array stores null over defaults such
    // as "-1", and a number is stored as its text, e.g. 42 becomes "42". Int targets use
    // getValueAsInt, which parses "5" to 5 and gives 0 for null or "abc".
    if ("algId".equals(fieldName)) {
      instance.setAlgId(jsonParser.getValueAsString(null));
    } else if ("appId".equals(fieldName)) {
      instance.setAppId(jsonParser.getValueAsString(null));
    } else if ("channelId".equals(fieldName)) {
      instance.setChannelId(jsonParser.getValueAsString(null));
    } else if ("channelName".equals(fieldName)) {
      instance.setChannelName(jsonParser.getValueAsString(null));
    } else if ("columnId".equals(fieldName)) {
      instance.setColumnId(jsonParser.getValueAsInt());
    } else if ("currentPageType".equals(fieldName)) {
      instance.setCurrentPageType(jsonParser.getValueAsInt());
    } else if ("dataedutype".equals(fieldName)) {
      // Whatever the nested mapper returns replaces the field. This is the one key whose value is
      // read by another mapper rather than from the current token.
      instance.setDataedutype(dataEduTypeMapper.parse(jsonParser));
    } else if ("eventCode".equals(fieldName)) {
      instance.setEventCode(jsonParser.getValueAsString(null));
    } else if ("mBusinessID".equals(fieldName)) {
      // The JSON key keeps the m prefix of the backing field, while the setter drops it.
      instance.setBusinessID(jsonParser.getValueAsString(null));
    } else if ("original".equals(fieldName)) {
      instance.setOriginal(jsonParser.getValueAsString(null));
    } else if ("packageName".equals(fieldName)) {
      instance.setPackageName(jsonParser.getValueAsString(null));
    } else if ("rowId".equals(fieldName)) {
      instance.setRowId(jsonParser.getValueAsInt());
    } else if ("srcAlgId".equals(fieldName)) {
      instance.setSrcAlgId(jsonParser.getValueAsString(null));
    } else if ("srcAppId".equals(fieldName)) {
      // Read as a long, so ids above 2147483647 are kept; input that cannot be converted gives 0.
      instance.setSrcAppId(jsonParser.getValueAsLong());
    } else if ("srcCategoryId".equals(fieldName)) {
      instance.setSrcCategoryId(jsonParser.getValueAsString(null));
    } else if ("srcColumnId".equals(fieldName)) {
      instance.setSrcColumnId(jsonParser.getValueAsString(null));
    } else if ("srcEventCode".equals(fieldName)) {
      instance.setSrcEventCode(jsonParser.getValueAsString(null));
    } else if ("srcFilterDetail".equals(fieldName)) {
      instance.setSrcFilterDetail(jsonParser.getValueAsString(null));
    } else if ("srcGroupId".equals(fieldName)) {
      instance.setSrcGroupId(jsonParser.getValueAsString(null));
    } else if ("srcObjectId".equals(fieldName)) {
      instance.setSrcObjectId(jsonParser.getValueAsString(null));
    } else if ("srcObjectType".equals(fieldName)) {
      instance.setSrcObjectType(jsonParser.getValueAsString(null));
    } else if ("srcOriginal".equals(fieldName)) {
      // srcOriginal is an int, while the lowercase srcoriginal key below fills a separate String
      // property, so these two keys do not alias each other.
      instance.setSrcOriginal(jsonParser.getValueAsInt());
    } else if ("srcPackageName".equals(fieldName)) {
      instance.setSrcPackageName(jsonParser.getValueAsString(null));
    } else if ("srcPosition".equals(fieldName)) {
      instance.setSrcPosition(jsonParser.getValueAsString(null));
    } else if ("srcPositionId".equals(fieldName)) {
      instance.setSrcPositionId(jsonParser.getValueAsString(null));
    } else if ("srcProductCode".equals(fieldName)) {
      instance.setSrcProductCode(jsonParser.getValueAsString(null));
    } else if ("srcRowId".equals(fieldName)) {
      instance.setSrcRowId(jsonParser.getValueAsString(null));
    } else if ("srcSubjectId".equals(fieldName)) {
      instance.setSrcSubjectId(jsonParser.getValueAsString(null));
    } else if ("srcTagId".equals(fieldName)) {
      instance.setSrcTagId(jsonParser.getValueAsString(null));
    } else if ("srcalgid".equals(fieldName)) {
      // srcalgid, srcgroupid, srcposition and srcrowid call the same setters as srcAlgId,
      // srcGroupId, srcPosition and srcRowId. When both spellings appear the later one wins, e.g.
      // {"srcAlgId":"3","srcalgid":"7"} leaves srcAlgId at "7". LogData's own lowercase fields of
      // those names are not touched.
      instance.setSrcAlgId(jsonParser.getValueAsString(null));
    } else if ("srcchannelcategoryid".equals(fieldName)) {
      instance.setSrcchannelcategoryid(jsonParser.getValueAsString(null));
    } else if ("srcgroupid".equals(fieldName)) {
      instance.setSrcGroupId(jsonParser.getValueAsString(null));
    } else if ("srcmediaid".equals(fieldName)) {
      instance.setSrcmediaid(jsonParser.getValueAsString(null));
    } else if ("srcoriginal".equals(fieldName)) {
      instance.setSrcoriginal(jsonParser.getValueAsString(null));
    } else if ("srcposition".equals(fieldName)) {
      instance.setSrcPosition(jsonParser.getValueAsString(null));
    } else if ("srcrowid".equals(fieldName)) {
      instance.setSrcRowId(jsonParser.getValueAsString(null));
    } else if ("tagId".equals(fieldName)) {
      instance.setTagId(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(LogData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the enclosing object and only the fields are
    // written, so they merge into that object's output.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // String properties are written only when non-null. A field set to null disappears from the
    // output, while one left at its "-1" default is written as "-1".
    if (object.getAlgId() != null) {
      jsonGenerator.writeStringField("algId", object.getAlgId());
    }
    if (object.getAppId() != null) {
      jsonGenerator.writeStringField("appId", object.getAppId());
    }
    if (object.getChannelId() != null) {
      jsonGenerator.writeStringField("channelId", object.getChannelId());
    }
    if (object.getChannelName() != null) {
      jsonGenerator.writeStringField("channelName", object.getChannelName());
    }
    // Primitive fields have no null state and are always written, including 0.
    jsonGenerator.writeNumberField("columnId", object.getColumnId());
    jsonGenerator.writeNumberField("currentPageType", object.getCurrentPageType());
    if (object.getDataedutype() != null) {
      jsonGenerator.writeFieldName("dataedutype");
      // Passing true makes the nested mapper emit its own braces after the field name, producing a
      // nested object.
      dataEduTypeMapper.serialize(object.getDataedutype(), jsonGenerator, true);
    }
    if (object.getEventCode() != null) {
      jsonGenerator.writeStringField("eventCode", object.getEventCode());
    }
    if (object.getBusinessID() != null) {
      jsonGenerator.writeStringField("mBusinessID", object.getBusinessID());
    }
    if (object.getOriginal() != null) {
      jsonGenerator.writeStringField("original", object.getOriginal());
    }
    if (object.getPackageName() != null) {
      jsonGenerator.writeStringField("packageName", object.getPackageName());
    }
    jsonGenerator.writeNumberField("rowId", object.getRowId());
    if (object.getSrcAlgId() != null) {
      jsonGenerator.writeStringField("srcAlgId", object.getSrcAlgId());
    }
    jsonGenerator.writeNumberField("srcAppId", object.getSrcAppId());
    if (object.getSrcCategoryId() != null) {
      jsonGenerator.writeStringField("srcCategoryId", object.getSrcCategoryId());
    }
    if (object.getSrcColumnId() != null) {
      jsonGenerator.writeStringField("srcColumnId", object.getSrcColumnId());
    }
    if (object.getSrcEventCode() != null) {
      jsonGenerator.writeStringField("srcEventCode", object.getSrcEventCode());
    }
    if (object.getSrcFilterDetail() != null) {
      jsonGenerator.writeStringField("srcFilterDetail", object.getSrcFilterDetail());
    }
    if (object.getSrcGroupId() != null) {
      jsonGenerator.writeStringField("srcGroupId", object.getSrcGroupId());
    }
    if (object.getSrcObjectId() != null) {
      jsonGenerator.writeStringField("srcObjectId", object.getSrcObjectId());
    }
    if (object.getSrcObjectType() != null) {
      jsonGenerator.writeStringField("srcObjectType", object.getSrcObjectType());
    }
    jsonGenerator.writeNumberField("srcOriginal", object.getSrcOriginal());
    if (object.getSrcPackageName() != null) {
      jsonGenerator.writeStringField("srcPackageName", object.getSrcPackageName());
    }
    if (object.getSrcPosition() != null) {
      jsonGenerator.writeStringField("srcPosition", object.getSrcPosition());
    }
    if (object.getSrcPositionId() != null) {
      jsonGenerator.writeStringField("srcPositionId", object.getSrcPositionId());
    }
    if (object.getSrcProductCode() != null) {
      jsonGenerator.writeStringField("srcProductCode", object.getSrcProductCode());
    }
    if (object.getSrcRowId() != null) {
      jsonGenerator.writeStringField("srcRowId", object.getSrcRowId());
    }
    if (object.getSrcSubjectId() != null) {
      jsonGenerator.writeStringField("srcSubjectId", object.getSrcSubjectId());
    }
    if (object.getSrcTagId() != null) {
      jsonGenerator.writeStringField("srcTagId", object.getSrcTagId());
    }
    // The four lowercase keys are filled from the camelCase getters, so each value repeats under
    // both spellings; with defaults, srcAlgId and srcalgid both come out as "-1". Reading such
    // output back sets the same property twice with equal values.
    if (object.getSrcAlgId() != null) {
      jsonGenerator.writeStringField("srcalgid", object.getSrcAlgId());
    }
    if (object.getSrcchannelcategoryid() != null) {
      jsonGenerator.writeStringField("srcchannelcategoryid", object.getSrcchannelcategoryid());
    }
    if (object.getSrcGroupId() != null) {
      jsonGenerator.writeStringField("srcgroupid", object.getSrcGroupId());
    }
    if (object.getSrcmediaid() != null) {
      jsonGenerator.writeStringField("srcmediaid", object.getSrcmediaid());
    }
    // Taken from the String property, which is separate from the numeric srcOriginal written
    // earlier.
    if (object.getSrcoriginal() != null) {
      jsonGenerator.writeStringField("srcoriginal", object.getSrcoriginal());
    }
    if (object.getSrcPosition() != null) {
      jsonGenerator.writeStringField("srcposition", object.getSrcPosition());
    }
    if (object.getSrcRowId() != null) {
      jsonGenerator.writeStringField("srcrowid", object.getSrcRowId());
    }
    jsonGenerator.writeNumberField("tagId", object.getTagId());
    // isFromRecommend has no key here or in parseField, so it is dropped in a JSON round trip and
    // comes back false.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
