/*
 * Converts DataLocalAppInfo objects to and from JSON over Jackson streaming tokens, as a
 * LoganSquare JsonMapper. parse walks one JSON object and hands each field name, with the parser
 * on its value token, to parseField. parseField copies recognised names into setters and ignores
 * the rest. serialize writes the fields back in the same alphabetical order. The nested patchInfo
 * object goes, in both directions, to the PatchInfo mapper held in a static field, which is the
 * only state shared across calls.
 */
package com.ju.middleware.data.online.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.PatchInfo;

import java.io.IOException;

public final class DataLocalAppInfo$$JsonObjectMapper extends JsonMapper<DataLocalAppInfo> {
  /**
   * Looked up once when this class initialises, then reused for every nested patchInfo value in
   * both parse and serialize.
   */
  private static final JsonMapper<PatchInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PATCHINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PatchInfo.class);

  @Override
  public DataLocalAppInfo parse(JsonParser jsonParser) throws IOException {
    DataLocalAppInfo instance = new DataLocalAppInfo();
    // A fresh parser has no current token yet, so it is advanced once; a caller that has already
    // moved onto the object's START_OBJECT skips this step.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the FIELD_NAME token to the value token, which is what parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever part of a nested object or array parseField left unread, e.g. an unknown
      // field holding an object, so the next nextToken lands on the following field name; on
      // scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataLocalAppInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names match exactly and case-sensitively, and an unmatched name changes nothing, so the
    // instance keeps its defaults such as index 99. The getValueAs calls coerce rather than fail:
    // a string "42" for appId becomes 42, an unconvertible token gives 0 or false, and JSON null
    // gives a null String.
    if ("adaptionModel".equals(fieldName)) {
      instance.setAdaptionModel(jsonParser.getValueAsString(null));
    } else if ("appIconUrl".equals(fieldName)) {
      instance.setAppIconUrl(jsonParser.getValueAsString(null));
    } else if ("appId".equals(fieldName)) {
      instance.setAppId(jsonParser.getValueAsLong());
    } else if ("appPrice".equals(fieldName)) {
      instance.setAppPrice(jsonParser.getValueAsInt());
    } else if ("className".equals(fieldName)) {
      instance.setClassName(jsonParser.getValueAsString(null));
    } else if ("displayName".equals(fieldName)) {
      instance.setDisplayName(jsonParser.getValueAsString(null));
    } else if ("downloadProgress".equals(fieldName)) {
      // JSON numbers are read as double and narrowed to float, so 0.1 is stored as the nearest
      // float value.
      instance.setDownloadProgress((float) jsonParser.getValueAsDouble());
    } else if ("downloadStatus".equals(fieldName)) {
      instance.setDownloadStatus(jsonParser.getValueAsInt());
    } else if ("downloadUrl".equals(fieldName)) {
      instance.setDownloadUrl(jsonParser.getValueAsString(null));
    } else if ("downloadtype".equals(fieldName)) {
      instance.setDownloadtype(jsonParser.getValueAsInt());
    } else if ("freeFlag".equals(fieldName)) {
      instance.setFreeFlag(jsonParser.getValueAsBoolean());
    } else if ("gameFlag".equals(fieldName)) {
      instance.setGameFlag(jsonParser.getValueAsInt());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsLong());
    } else if ("index".equals(fieldName)) {
      instance.setIndex(jsonParser.getValueAsInt());
    } else if ("isFilter".equals(fieldName)) {
      instance.setIsFilter(jsonParser.getValueAsInt());
    } else if ("lastTime".equals(fieldName)) {
      instance.setLastTime(jsonParser.getValueAsLong());
    } else if ("md5Key".equals(fieldName)) {
      instance.setMd5Key(jsonParser.getValueAsString(null));
    } else if ("packageName".equals(fieldName)) {
      instance.setPackageName(jsonParser.getValueAsString(null));
    } else if ("patchInfo".equals(fieldName)) {
      // Hands over the parser, still positioned on the value, and stores whatever the PatchInfo
      // mapper returns.
      instance.setPatchInfo(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PATCHINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("runFlag".equals(fieldName)) {
      instance.setRunFlag(jsonParser.getValueAsInt());
    } else if ("startStamp".equals(fieldName)) {
      instance.setStartStamp(jsonParser.getValueAsLong());
    } else if ("systemFlag".equals(fieldName)) {
      instance.setSystemFlag(jsonParser.getValueAsInt());
    } else if ("totalSize".equals(fieldName)) {
      instance.setTotalSize(jsonParser.getValueAsLong());
    } else if ("updateFlag".equals(fieldName)) {
      instance.setUpdateFlag(jsonParser.getValueAsInt());
    } else if ("updateUrl".equals(fieldName)) {
      instance.setUpdateUrl(jsonParser.getValueAsString(null));
    } else if ("versionCode".equals(fieldName)) {
      instance.setVersionCode(jsonParser.getValueAsLong());
    } else if ("versionName".equals(fieldName)) {
      instance.setVersionName(jsonParser.getValueAsString(null));
    }
  }

  /**
   * isVertical is neither written here nor read in parseField, so a JSON round trip resets it to
   * false.
   */
  @Override
  public void serialize(DataLocalAppInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object the caller has already opened, and
    // the caller must also close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // String fields and patchInfo are written only when non-null, while every primitive is always
    // written, so parsing the output restores all numbers and flags but leaves absent strings
    // null.
    if (object.getAdaptionModel() != null) {
      jsonGenerator.writeStringField("adaptionModel", object.getAdaptionModel());
    }
    if (object.getAppIconUrl() != null) {
      jsonGenerator.writeStringField("appIconUrl", object.getAppIconUrl());
    }
    jsonGenerator.writeNumberField("appId", object.getAppId());
    jsonGenerator.writeNumberField("appPrice", object.getAppPrice());
    if (object.getClassName() != null) {
      jsonGenerator.writeStringField("className", object.getClassName());
    }
    if (object.getDisplayName() != null) {
      jsonGenerator.writeStringField("displayName", object.getDisplayName());
    }
    jsonGenerator.writeNumberField("downloadProgress", object.getDownloadProgress());
    jsonGenerator.writeNumberField("downloadStatus", object.getDownloadStatus());
    if (object.getDownloadUrl() != null) {
      jsonGenerator.writeStringField("downloadUrl", object.getDownloadUrl());
    }
    jsonGenerator.writeNumberField("downloadtype", object.getDownloadtype());
    jsonGenerator.writeBooleanField("freeFlag", object.isFreeFlag());
    jsonGenerator.writeNumberField("gameFlag", object.getGameFlag());
    jsonGenerator.writeNumberField("id", object.getId());
    jsonGenerator.writeNumberField("index", object.getIndex());
    jsonGenerator.writeNumberField("isFilter", object.getIsFilter());
    jsonGenerator.writeNumberField("lastTime", object.getLastTime());
    if (object.getMd5Key() != null) {
      jsonGenerator.writeStringField("md5Key", object.getMd5Key());
    }
    if (object.getPackageName() != null) {
      jsonGenerator.writeStringField("packageName", object.getPackageName());
    }
    if (object.getPatchInfo() != null) {
      // The name is written first, and passing true lets the nested mapper open and close its own
      // braces, giving "patchInfo":{...}.
      jsonGenerator.writeFieldName("patchInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PATCHINFO__JSONOBJECTMAPPER.serialize(object.getPatchInfo(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("runFlag", object.getRunFlag());
    jsonGenerator.writeNumberField("startStamp", object.getStartStamp());
    jsonGenerator.writeNumberField("systemFlag", object.getSystemFlag());
    jsonGenerator.writeNumberField("totalSize", object.getTotalSize());
    jsonGenerator.writeNumberField("updateFlag", object.getUpdateFlag());
    if (object.getUpdateUrl() != null) {
      jsonGenerator.writeStringField("updateUrl", object.getUpdateUrl());
    }
    jsonGenerator.writeNumberField("versionCode", object.getVersionCode());
    if (object.getVersionName() != null) {
      jsonGenerator.writeStringField("versionName", object.getVersionName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
