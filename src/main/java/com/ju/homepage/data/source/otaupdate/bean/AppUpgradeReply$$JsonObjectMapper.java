/*
 * Reads and writes AppUpgradeReply objects as JSON for LoganSquare. parse requires the current
 * value to be an object, then walks its keys one by one through parseField. Several JSON keys
 * differ from the property names: versionDesc maps to desc, fileSize to size and latestVersion to
 * versionCode. Keys not listed here go to the ReplyInfo mapper, and serialize calls that same
 * mapper to write the inherited fields inside the same object.
 */
package com.ju.homepage.data.source.otaupdate.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppUpgradeReply$$JsonObjectMapper extends JsonMapper<AppUpgradeReply> {
  /**
   * Looked up once when the class loads and shared by all instances; it handles every field
   * inherited from ReplyInfo.
   */
  private static final JsonMapper<ReplyInfo> parentObjectMapper = LoganSquare.mapperFor(ReplyInfo.class);

  public AppUpgradeReply parse(JsonParser jsonParser) throws IOException {
     AppUpgradeReply instance = new AppUpgradeReply();
     // A fresh parser has no current token, so it is stepped once; a parser already sitting on a
     // value is used as it is.
     if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as an array or a JSON null, is skipped and gives null, so callers
    // must allow for a null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is the token parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread, so the next loop step lands on
      // the next key; on a scalar value this does nothing.
      jsonParser.skipChildren();
    }
     return instance;
  }

  public void parseField(AppUpgradeReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("checkSum".equals(fieldName)) {
      // A JSON null gives null here rather than an empty string.
      instance.setCheckSum(jsonParser.getValueAsString(null));
    } else if ("versionDesc".equals(fieldName)) {
      instance.setDesc(jsonParser.getValueAsString(null));
    } else if ("downloadUrl".equals(fieldName)) {
      instance.setDownloadUrl(jsonParser.getValueAsString(null));
    } else if ("logLevel".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number, so a missing or malformed
      // logLevel stays 0.
      instance.setLogLevel(jsonParser.getValueAsInt());
    } else if ("fileSize".equals(fieldName)) {
      instance.setSize(jsonParser.getValueAsLong());
    } else if ("updateFlag".equals(fieldName)) {
      instance.setUpdateFlag(jsonParser.getValueAsInt());
    } else if ("latestVersion".equals(fieldName)) {
      instance.setVersionCode(jsonParser.getValueAsLong());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(AppUpgradeReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out of the output, but the four numeric fields below are always
    // written, even when they are 0.
    if (object.getCheckSum() != null) {
      jsonGenerator.writeStringField("checkSum", object.getCheckSum());
    }
    if (object.getDesc() != null) {
      jsonGenerator.writeStringField("versionDesc", object.getDesc());
    }
    if (object.getDownloadUrl() != null) {
      jsonGenerator.writeStringField("downloadUrl", object.getDownloadUrl());
    }
    jsonGenerator.writeNumberField("logLevel", object.getLogLevel());
    jsonGenerator.writeNumberField("fileSize", object.getSize());
    jsonGenerator.writeNumberField("updateFlag", object.getUpdateFlag());
    jsonGenerator.writeNumberField("latestVersion", object.getVersionCode());
    // false makes the parent write only its fields, with no braces of its own, so they land in
    // this same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
