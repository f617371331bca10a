/*
 * Converts AppInfo to and from JSON with Jackson streaming calls, under the LoganSquare JsonMapper
 * contract. parse walks one JSON object field by field and hands each value to parseField, which
 * sets the matching property and ignores unknown names. The nested packageStatus object is passed
 * to the PackageStatus mapper obtained from LoganSquare. serialize writes the same eleven field
 * names that parseField reads, so parse can read back what serialize writes.
 */
package com.ju.lib.appmanager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppInfo$$JsonObjectMapper extends JsonMapper<AppInfo> {
  /**
   * Looked up once when the class loads, and shared by parse and serialize for the nested
   * packageStatus value.
   */
  private static final JsonMapper<com.ju.lib.appmanager.entity.PackageStatus> COM_JU_LIB_APPMANAGER_ENTITY_PACKAGESTATUS__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.lib.appmanager.entity.PackageStatus.class);

  @Override
  public AppInfo parse(JsonParser jsonParser) throws IOException {
    AppInfo instance = new AppInfo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // an object, as when an enclosing mapper delegates here, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped and yields null
    // instead of an AppInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value and parses it. skipChildren then jumps over
    // any object or array value that parseField did not consume, such as one under an unknown
    // name, so the loop lands on the next field.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appName".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null. The numeric getters give 0 when a value
      // cannot be converted, so null or non-numeric numbers read as 0.
      instance.setAppName(jsonParser.getValueAsString(null));
    } else if ("baseRevisionCode".equals(fieldName)) {
      instance.setBaseRevisionCode(jsonParser.getValueAsInt());
    } else if ("firstInstallTime".equals(fieldName)) {
      instance.setFirstInstallTime(jsonParser.getValueAsLong());
    } else if ("installLocation".equals(fieldName)) {
      instance.setInstallLocation(jsonParser.getValueAsInt());
    } else if ("lastUpdateTime".equals(fieldName)) {
      instance.setLastUpdateTime(jsonParser.getValueAsLong());
    } else if ("packageName".equals(fieldName)) {
      instance.setPackageName(jsonParser.getValueAsString(null));
    } else if ("packageStatus".equals(fieldName)) {
      instance.setPackageStatus(COM_JU_LIB_APPMANAGER_ENTITY_PACKAGESTATUS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("sharedUserId".equals(fieldName)) {
      instance.setSharedUserId(jsonParser.getValueAsString(null));
    } else if ("sharedUserLabel".equals(fieldName)) {
      instance.setSharedUserLabel(jsonParser.getValueAsInt());
    } else if ("versionCode".equals(fieldName)) {
      instance.setVersionCode(jsonParser.getValueAsInt());
    } else if ("versionName".equals(fieldName)) {
      instance.setVersionName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AppInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings and a null packageStatus are left out, while primitive fields are always
    // written, so an unset number appears as 0.
    if (object.getAppName() != null) {
      jsonGenerator.writeStringField("appName", object.getAppName());
    }
    jsonGenerator.writeNumberField("baseRevisionCode", object.getBaseRevisionCode());
    jsonGenerator.writeNumberField("firstInstallTime", object.getFirstInstallTime());
    jsonGenerator.writeNumberField("installLocation", object.getInstallLocation());
    jsonGenerator.writeNumberField("lastUpdateTime", object.getLastUpdateTime());
    if (object.getPackageName() != null) {
      jsonGenerator.writeStringField("packageName", object.getPackageName());
    }
    if (object.getPackageStatus() != null) {
      jsonGenerator.writeFieldName("packageStatus");
      COM_JU_LIB_APPMANAGER_ENTITY_PACKAGESTATUS__JSONOBJECTMAPPER.serialize(object.getPackageStatus(), jsonGenerator, true);
    }
    if (object.getSharedUserId() != null) {
      jsonGenerator.writeStringField("sharedUserId", object.getSharedUserId());
    }
    jsonGenerator.writeNumberField("sharedUserLabel", object.getSharedUserLabel());
    jsonGenerator.writeNumberField("versionCode", object.getVersionCode());
    if (object.getVersionName() != null) {
      jsonGenerator.writeStringField("versionName", object.getVersionName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
