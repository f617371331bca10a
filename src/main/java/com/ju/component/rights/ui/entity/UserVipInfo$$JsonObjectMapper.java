/*
 * Converts UserVipInfo between JSON and its fields: a result code, several display strings, and
 * the data list of UserVipData records, which it hands element by element to the UserVipData
 * mapper. parse walks the object's keys, passes each to parseField, and skips any nested value
 * left unread. serialize writes the string fields only when set, the result code always, and data
 * as a JSON array.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserVipInfo$$JsonObjectMapper extends JsonMapper<UserVipInfo> {
  /**
   * Resolved once at class load and used for each element of data, both when reading and when
   * writing; that mapper in turn handles the nested UserVipImgInfo lists.
   */
  private static final JsonMapper<UserVipInfo.UserVipData> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_USERVIPINFO_USERVIPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserVipInfo.UserVipData.class);

  @Override
  public UserVipInfo parse(JsonParser jsonParser) throws IOException {
    UserVipInfo instance = new UserVipInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as JSON null returns null rather than an instance with the default
    // resultCode of -1, so callers must check for null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes the whole object or array under any unknown key, so its inner keys are never
      // mistaken for fields of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserVipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // An absent key leaves the field at its default. This matters for resultCode: an empty object
    // keeps -1, while an explicit null value gives 0.
    if ("autoPayManagerTitle".equals(fieldName)) {
      instance.autoPayManagerTitle = jsonParser.getValueAsString(null);
    } else if ("autoPayManagerUrl".equals(fieldName)) {
      instance.autoPayManagerUrl = jsonParser.getValueAsString(null);
    } else if ("data".equals(fieldName)) {
      // data keeps the ArrayList built here as is. Non-object elements become null entries, and a
      // non-array value sets data to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<UserVipInfo.UserVipData> collection1 = new ArrayList<UserVipInfo.UserVipData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_COMPONENT_RIGHTS_UI_ENTITY_USERVIPINFO_USERVIPDATA__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    } else if ("licenseVipDesc1007".equals(fieldName)) {
      instance.licenseVipDesc1007 = jsonParser.getValueAsString(null);
    } else if ("licenseVipDesc1011".equals(fieldName)) {
      instance.licenseVipDesc1011 = jsonParser.getValueAsString(null);
    } else if ("licenseVipDesc1015".equals(fieldName)) {
      instance.licenseVipDesc1015 = jsonParser.getValueAsString(null);
    } else if ("liveTvVipDesc".equals(fieldName)) {
      instance.liveTvVipDesc = jsonParser.getValueAsString(null);
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt also accepts a numeric string, so "resultCode": "0" reads as 0.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("vipShowDesc".equals(fieldName)) {
      instance.vipShowDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UserVipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // String keys are written only for non-null values. JSON null and an absent key both read back
    // as null, so the round trip leaves them unchanged.
    if (object.autoPayManagerTitle != null) {
      jsonGenerator.writeStringField("autoPayManagerTitle", object.autoPayManagerTitle);
    }
    if (object.autoPayManagerUrl != null) {
      jsonGenerator.writeStringField("autoPayManagerUrl", object.autoPayManagerUrl);
    }
    // A null data list is left out, an empty one becomes [], and null entries are dropped from the
    // written array.
    List<UserVipInfo.UserVipData> lettersList = object.data;
    if (lettersList != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for(UserVipInfo.UserVipData lettersListItem : lettersList) {
        if (lettersListItem != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_USERVIPINFO_USERVIPDATA__JSONOBJECTMAPPER.serialize(lettersListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.licenseVipDesc1007 != null) {
      jsonGenerator.writeStringField("licenseVipDesc1007", object.licenseVipDesc1007);
    }
    if (object.licenseVipDesc1011 != null) {
      jsonGenerator.writeStringField("licenseVipDesc1011", object.licenseVipDesc1011);
    }
    if (object.licenseVipDesc1015 != null) {
      jsonGenerator.writeStringField("licenseVipDesc1015", object.licenseVipDesc1015);
    }
    if (object.liveTvVipDesc != null) {
      jsonGenerator.writeStringField("liveTvVipDesc", object.liveTvVipDesc);
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    // Always written, so the default of -1 survives a round trip when the input had no resultCode.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.vipShowDesc != null) {
      jsonGenerator.writeStringField("vipShowDesc", object.vipShowDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
