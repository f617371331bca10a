/*
 * Converts one PlayUrlsBean to and from JSON: an integer mediaType, the strings objectId and url,
 * and a "thumb" array handled by the ThumbBean mapper. It is used for each element of the
 * episode's playUrls array and follows the same key-by-key pattern. parse hands each pair to
 * parseField, and serialize always writes mediaType but writes the other fields only when they are
 * non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataEposideInfo$PlayUrlsBean$$JsonObjectMapper extends JsonMapper<DataEposideInfo.PlayUrlsBean> {
  /**
   * The ThumbBean mapper, obtained once from LoganSquare and shared by every thumb element.
   */
  private static final JsonMapper<DataEposideInfo.PlayUrlsBean.ThumbBean> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAEPOSIDEINFO_PLAYURLSBEAN_THUMBBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataEposideInfo.PlayUrlsBean.ThumbBean.class);

  @Override
  public DataEposideInfo.PlayUrlsBean parse(JsonParser jsonParser) throws IOException {
    DataEposideInfo.PlayUrlsBean instance = new DataEposideInfo.PlayUrlsBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Inside the playUrls array, a non-object element lands here; it is skipped, and null goes
    // into the caller's list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values of unknown keys; a parsed thumb array has already been consumed, so
      // nothing is skipped then.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataEposideInfo.PlayUrlsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mediaType".equals(fieldName)) {
      // mediaType becomes 0 when the value is null or non-numeric, and stays 0 when the key is
      // absent.
      instance.mediaType = jsonParser.getValueAsInt();
    } else if ("objectId".equals(fieldName)) {
      instance.objectId = jsonParser.getValueAsString(null);
    } else if ("thumb".equals(fieldName)) {
      // Any value other than an array, JSON null included, gives a null thumb list, while [] gives
      // an empty one.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataEposideInfo.PlayUrlsBean.ThumbBean> collection63 = new ArrayList<DataEposideInfo.PlayUrlsBean.ThumbBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataEposideInfo.PlayUrlsBean.ThumbBean item63;
          // Null results for non-object elements are kept in the list at their positions.
          item63 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAEPOSIDEINFO_PLAYURLSBEAN_THUMBBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection63.add(item63);
        }
        instance.thumb = collection63;
      } else {
        instance.thumb = null;
      }
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataEposideInfo.PlayUrlsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // mediaType is always written, even when it is 0.
    jsonGenerator.writeNumberField("mediaType", object.mediaType);
    if (object.objectId != null) {
      jsonGenerator.writeStringField("objectId", object.objectId);
    }
    List<DataEposideInfo.PlayUrlsBean.ThumbBean> llistDatacom_ju_sysonline_homepage_entity_DataEposideInfo$PlayUrlsBean$ThumbBeanList = object.thumb;
    // A null thumb list leaves the key out; null elements inside the list are skipped, so the
    // written array can be shorter than the list.
    if (llistDatacom_ju_sysonline_homepage_entity_DataEposideInfo$PlayUrlsBean$ThumbBeanList != null) {
      jsonGenerator.writeFieldName("thumb");
      jsonGenerator.writeStartArray();
      for (DataEposideInfo.PlayUrlsBean.ThumbBean lobjDatacom_ju_sysonline_homepage_entity_DataEposideInfo$PlayUrlsBean$ThumbBean : llistDatacom_ju_sysonline_homepage_entity_DataEposideInfo$PlayUrlsBean$ThumbBeanList) {
        if (lobjDatacom_ju_sysonline_homepage_entity_DataEposideInfo$PlayUrlsBean$ThumbBean != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAEPOSIDEINFO_PLAYURLSBEAN_THUMBBEAN__JSONOBJECTMAPPER.serialize(lobjDatacom_ju_sysonline_homepage_entity_DataEposideInfo$PlayUrlsBean$ThumbBean, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
