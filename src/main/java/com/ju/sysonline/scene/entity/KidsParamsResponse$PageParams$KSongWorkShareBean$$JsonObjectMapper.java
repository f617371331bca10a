/*
 * Converts KSongWorkShareBean instances to and from JSON. Each has four strings (shareSourceIcon,
 * shareSourceText, shareSwitch and tvBrand) and a shareTextList array whose items go through the
 * ShareTextBean mapper, fetched once from LoganSquare. parse reads one object key by key through
 * parseField, skipping unknown keys, and returns null if the value is not an object. serialize
 * writes the keys in a fixed order and leaves out nulls.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KidsParamsResponse$PageParams$KSongWorkShareBean$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.KSongWorkShareBean> {
  private static final JsonMapper<KidsParamsResponse.PageParams.KSongWorkShareBean.ShareTextBean> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_KSONGWORKSHAREBEAN_SHARETEXTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.KSongWorkShareBean.ShareTextBean.class);

  public KidsParamsResponse.PageParams.KSongWorkShareBean parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.KSongWorkShareBean instance = new KidsParamsResponse.PageParams.KSongWorkShareBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value makes this return null. If that value is an array or object, skipChildren
    // first moves past its closing token so the caller can carry on from there.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the object or array values of unknown keys; after shareTextList the parser already
      // sits on END_ARRAY and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(KidsParamsResponse.PageParams.KSongWorkShareBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("shareSourceIcon".equals(fieldName)) {
      instance.shareSourceIcon = jsonParser.getValueAsString(null);
    }
    else if ("shareSourceText".equals(fieldName)) {
      instance.shareSourceText = jsonParser.getValueAsString(null);
    }
    else if ("shareSwitch".equals(fieldName)) {
      // shareSwitch is kept as text, so a JSON true is stored as "true" and a 1 as "1".
      instance.shareSwitch = jsonParser.getValueAsString(null);
    }
    else if ("shareTextList".equals(fieldName)) {
      // Only a JSON array builds a list; null or any other value sets shareTextList to null, while
      // an absent key leaves the field as it was.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.KSongWorkShareBean.ShareTextBean> collection1 = new ArrayList<KidsParamsResponse.PageParams.KSongWorkShareBean.ShareTextBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects are added as null entries.
          KidsParamsResponse.PageParams.KSongWorkShareBean.ShareTextBean collection1_item = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_KSONGWORKSHAREBEAN_SHARETEXTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.shareTextList = collection1;
      } else {
        instance.shareTextList = null;
      }
    }
    else if ("tvBrand".equals(fieldName)) {
      instance.tvBrand = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(KidsParamsResponse.PageParams.KSongWorkShareBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.shareSourceIcon != null) {
      jsonGenerator.writeStringField("shareSourceIcon", object.shareSourceIcon);
    }
    if (object.shareSourceText != null) {
      jsonGenerator.writeStringField("shareSourceText", object.shareSourceText);
    }
    if (object.shareSwitch != null) {
      jsonGenerator.writeStringField("shareSwitch", object.shareSwitch);
    }
    // A null list omits the key entirely, while an empty list is written as "shareTextList":[].
    List<KidsParamsResponse.PageParams.KSongWorkShareBean.ShareTextBean> lstshareTextList = object.shareTextList;
    if (lstshareTextList != null) {
      jsonGenerator.writeFieldName("shareTextList");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.KSongWorkShareBean.ShareTextBean shareTextListItem : lstshareTextList) {
        // Null entries are dropped on output, so the written array can be shorter than the list.
        if (shareTextListItem != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_KSONGWORKSHAREBEAN_SHARETEXTBEAN__JSONOBJECTMAPPER.serialize(shareTextListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tvBrand != null) {
      jsonGenerator.writeStringField("tvBrand", object.tvBrand);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
