/*
 * Converts CentralizedPlayParamsInfo objects to and from JSON with Jackson's streaming API. parse
 * walks the object's keys and passes each value to parseField. That method fills three string
 * fields directly and builds three arrays element by element, two of them through the BundleInfo
 * and ExtrasInfo mappers. serialize writes the same capitalised keys back and omits null arrays
 * and null strings. It also drops null array elements, so a round trip can shorten an array.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CentralizedPlayParamsInfo$$JsonObjectMapper extends JsonMapper<CentralizedPlayParamsInfo> {
  /**
   * Both nested mappers are looked up once, when the class loads, and reused for every array
   * element in parse and serialize.
   */
  private static final JsonMapper<BundleInfo> COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_BUNDLEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BundleInfo.class);
  private static final JsonMapper<ExtrasInfo> COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_EXTRASINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ExtrasInfo.class);

  @Override
  public CentralizedPlayParamsInfo parse(JsonParser jsonParser) throws IOException {
    CentralizedPlayParamsInfo instance = new CentralizedPlayParamsInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, is skipped and yields null instead of an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips a value that parseField left unread, for example an object given under
      // "BundleInfo" instead of an array, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CentralizedPlayParamsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched case-sensitively, so "bundleInfo" in lower case falls through and is
    // ignored.
    if ("BundleInfo".equals(fieldName)) {
      // Only a JSON array fills the field. Any other value, including null or a single object,
      // sets it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<BundleInfo> collection1 = new ArrayList<BundleInfo>();
        // The nested parse starts on each element's current token. A non-object element returns
        // null and is added as a null entry, so [{...}, 5] gives an array of length 2 whose second
        // item is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BundleInfo item1 = COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_BUNDLEINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        // An empty JSON array gives a zero-length array, not null.
        instance.setBundleInfo(collection1.toArray(new BundleInfo[collection1.size()]));
      } else {
        instance.setBundleInfo((BundleInfo[]) null);
      }
    } else if ("Extras".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ExtrasInfo> collection1 = new ArrayList<ExtrasInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ExtrasInfo item1 = COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_EXTRASINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setExtras(collection1.toArray(new ExtrasInfo[collection1.size()]));
      } else {
        instance.setExtras((ExtrasInfo[]) null);
      }
    } else if ("IntentAction".equals(fieldName)) {
      instance.setIntentAction(jsonParser.getValueAsString(null));
    } else if ("IntentFlags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element becomes a null entry in the flags array.
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.setIntentFlags(collection1.toArray(new String[collection1.size()]));
      } else {
        instance.setIntentFlags((String[]) null);
      }
    } else if ("IntentUrlData".equals(fieldName)) {
      instance.setIntentUrlData(jsonParser.getValueAsString(null));
    } else if ("Package".equals(fieldName)) {
      instance.setPackage(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(CentralizedPlayParamsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null array omits the "BundleInfo" key entirely, while an empty array writes [].
    BundleInfo[] lclassBundleInfo = object.getBundleInfo();
    if (lclassBundleInfo != null) {
      jsonGenerator.writeFieldName("BundleInfo");
      jsonGenerator.writeStartArray();

      for (BundleInfo element1 : lclassBundleInfo) {
        // Null elements are skipped, so [a, null, b] is written as two objects and parses back as
        // length 2.
        if (element1 != null) {
          // true makes the nested mapper open and close each element as a full JSON object.
          COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_BUNDLEINFO__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
      
    }
    ExtrasInfo[] lclassExtras = object.getExtras();
    if (lclassExtras != null) {
      jsonGenerator.writeFieldName("Extras");
      jsonGenerator.writeStartArray();

      for (ExtrasInfo element2 : lclassExtras) {
        if (element2 != null) {
          COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_EXTRASINFO__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
      
    }
    // Null strings are left out, so parsing the output restores them as null.
    if (object.getIntentAction() != null) {
      jsonGenerator.writeStringField("IntentAction", object.getIntentAction());
    }
    String[] lclassIntentFlags = object.getIntentFlags();
    if (lclassIntentFlags != null) {
      jsonGenerator.writeFieldName("IntentFlags");
      jsonGenerator.writeStartArray();
      for (String element3 : lclassIntentFlags) {
        if (element3 != null) {
          jsonGenerator.writeString(element3);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getIntentUrlData() != null) {
      jsonGenerator.writeStringField("IntentUrlData", object.getIntentUrlData());
    }
    if (object.getPackage() != null) {
      jsonGenerator.writeStringField("Package", object.getPackage());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
