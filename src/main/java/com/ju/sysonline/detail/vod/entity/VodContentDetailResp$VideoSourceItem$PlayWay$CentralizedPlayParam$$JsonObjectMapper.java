/*
 * Converts JSON objects to and from CentralizedPlayParam instances, whose keys are capitalised,
 * such as BundleInfo and Package, and must match exactly. Three keys hold arrays: BundleInfo and
 * Extras elements go to the BundleInfo and Extra mappers, and IntentFlags is a list of strings
 * read inline. parse drives the key loop and parseField decodes each value. serialize writes the
 * arrays and strings back in a fixed order, leaving out null fields and null list entries.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VodContentDetailResp$VideoSourceItem$PlayWay$CentralizedPlayParam$$JsonObjectMapper extends JsonMapper<VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam> {
  /**
   * Both element mappers are looked up once at class initialisation and reused for every array
   * element.
   */
  private static final JsonMapper<VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.BundleInfo> BUNDLE_INFO_MAPPER = LoganSquare.mapperFor(VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.BundleInfo.class);

  private static final JsonMapper<VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.Extra> EXTRA_MAPPER = LoganSquare.mapperFor(VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.Extra.class);

  @Override
  public VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam parse(JsonParser jsonParser) throws IOException {
    VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam instance = new VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam();
    // A fresh parser has no current token yet, so it is advanced once before the brace check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, yields null; an array value is consumed in full by
    // skipChildren.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps over nested values that parseField did not read, such as an object under an unknown
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("BundleInfo".equals(fieldName)) {
      // Only an array value is decoded. Null or any other value stores null, and a non-array
      // object is then skipped by the loop in parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.BundleInfo> collection1 = new ArrayList<VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.BundleInfo>();
        // Each element starts at its first token and the element mapper reads it through its end.
        // Whatever it returns, null included, is appended, so the input order is kept.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.BundleInfo value1 = BUNDLE_INFO_MAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.BundleInfo = collection1;
      } else {
        instance.BundleInfo = null;
      }
    }
    else if ("Extras".equals(fieldName)) {
      // Same array handling as BundleInfo, using the Extra mapper; a non-array value stores null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.Extra> collection2 = new ArrayList<VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.Extra>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.Extra value2 = EXTRA_MAPPER.parse(jsonParser);
          collection2.add(value2);
        }
        instance.Extras = collection2;
      } else {
        instance.Extras = null;
      }
    }
    else if ("IntentAction".equals(fieldName)) {
      instance.IntentAction = jsonParser.getValueAsString(null);
    }
    else if ("IntentFlags".equals(fieldName)) {
      // Each element is converted with getValueAsString(null), so ["a", 5, null] gives "a", "5"
      // and null, in that order.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection4 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String value4 = jsonParser.getValueAsString(null);
          collection4.add(value4);
        }
        instance.IntentFlags = collection4;
      } else {
        instance.IntentFlags = null;
      }
    }
    else if ("IntentUrlData".equals(fieldName)) {
      instance.IntentUrlData = jsonParser.getValueAsString(null);
    }
    else if ("Package".equals(fieldName)) {
      instance.Package = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list omits its key, and an empty list is written as []. Null elements are dropped, so
    // they are lost if a value is parsed and then serialized.
    List<VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.BundleInfo> lists0 = object.BundleInfo;
    if (lists0 != null) {
      jsonGenerator.writeFieldName("BundleInfo");
      jsonGenerator.writeStartArray();
      for (VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.BundleInfo lists0Item : lists0) {
        if (lists0Item != null) {
          // Each element is written with its own braces because it sits inside an array.
          BUNDLE_INFO_MAPPER.serialize(lists0Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.Extra> lists1 = object.Extras;
    if (lists1 != null) {
      jsonGenerator.writeFieldName("Extras");
      jsonGenerator.writeStartArray();
      for (VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.Extra lists1Item : lists1) {
        if (lists1Item != null) {
          EXTRA_MAPPER.serialize(lists1Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.IntentAction != null) {
      jsonGenerator.writeStringField("IntentAction", object.IntentAction);
    }
    // Null flags are skipped, so the list ["a", null] is written as ["a"].
    List<String> lists3 = object.IntentFlags;
    if (lists3 != null) {
      jsonGenerator.writeFieldName("IntentFlags");
      jsonGenerator.writeStartArray();
      for (String lists3Item : lists3) {
        if (lists3Item != null) {
          jsonGenerator.writeString(lists3Item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.IntentUrlData != null) {
      jsonGenerator.writeStringField("IntentUrlData", object.IntentUrlData);
    }
    // Null strings are left out rather than written as JSON null.
    if (object.Package != null) {
      jsonGenerator.writeStringField("Package", object.Package);
    }
    // The object is closed only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
