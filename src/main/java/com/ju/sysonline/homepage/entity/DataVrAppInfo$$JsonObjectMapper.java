/*
 * Converts DataVrAppInfo objects to and from JSON through Jackson's streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks one JSON object key by key and
 * passes each value to parseField, which matches the key against the known field names and stores
 * the converted value; keys it does not know are ignored. serialize writes the fields back in
 * alphabetical key order, leaving out null references but always writing primitive numbers. Nested
 * images, both the single poster and the two image arrays, go in both directions through the
 * shared DataVrAppImage mapper held in a static field.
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

public final class DataVrAppInfo$$JsonObjectMapper extends JsonMapper<DataVrAppInfo> {
  /**
   * Looked up once when the class loads and reused for every poster, screenshot and
   * videoScreenshot element in both parse and serialize.
   */
  private static final JsonMapper<DataVrAppImage> DATAVRAPPIMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataVrAppImage.class);

  /**
   * Returns a new instance filled from the object at the parser's position, or null when that
   * position holds anything other than an object start, such as a JSON null or an array, whose
   * contents are then skipped.
   */
  @Override
  public DataVrAppInfo parse(JsonParser jsonParser) throws IOException {
    DataVrAppInfo instance = new DataVrAppInfo();
    // A fresh parser has no current token yet, so it is advanced once; a caller that has already
    // moved onto the value keeps its position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name: the name is read, the parser moves onto its value, and
    // parseField consumes that value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of an object or array it did not read, such as
      // an unknown key whose value is {...}, this jumps to the matching end so the next nextToken
      // lands on the following field name; for scalars, and for arrays parseField already read to
      // END_ARRAY, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Dispatches on the exact, case-sensitive key while the parser sits on the value's first token.
   * Scalars use Jackson's lenient getters: text fields become null for a JSON null, numeric text
   * is converted, and numbers fall back to 0 when no conversion applies, so "price": "12" gives 12
   * and "price": null gives 0.
   */
  @Override
  public void parseField(DataVrAppInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("apkFileUrl".equals(fieldName)) {
      instance.apkFileUrl = jsonParser.getValueAsString(null);
    } else if ("apkMD5".equals(fieldName)) {
      instance.apkMD5 = jsonParser.getValueAsString(null);
    } else if ("applicationName".equals(fieldName)) {
      instance.applicationName = jsonParser.getValueAsString(null);
    } else if ("currentVersion".equals(fieldName)) {
      instance.currentVersion = jsonParser.getValueAsString(null);
    } else if ("currentVersionCode".equals(fieldName)) {
      instance.currentVersionCode = jsonParser.getValueAsLong();
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("developerID".equals(fieldName)) {
      instance.developerID = jsonParser.getValueAsLong();
    } else if ("developerName".equals(fieldName)) {
      instance.developerName = jsonParser.getValueAsString(null);
    } else if ("discountPrice".equals(fieldName)) {
      instance.discountPrice = jsonParser.getValueAsInt();
    } else if ("downloadCount".equals(fieldName)) {
      instance.downloadCount = jsonParser.getValueAsInt();
    } else if ("fileSize".equals(fieldName)) {
      instance.fileSize = jsonParser.getValueAsString(null);
    } else if ("firstCategory".equals(fieldName)) {
      instance.firstCategory = jsonParser.getValueAsLong();
    } else if ("firstCategoryName".equals(fieldName)) {
      instance.firstCategoryName = jsonParser.getValueAsString(null);
    } else if ("free".equals(fieldName)) {
      instance.free = jsonParser.getValueAsInt();
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("language".equals(fieldName)) {
      // Arrays are read element by element until END_ARRAY, which leaves the parser on that token;
      // any non-array value, including null, sets the field to null. A JSON null element is kept
      // as a null entry, so ["en", null] becomes a two-element array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> tempList36 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tempList36.add(jsonParser.getValueAsString(null));
        }
        instance.language = tempList36.toArray(new String[tempList36.size()]);
      } else {
        instance.language = null;
      }
    } else if ("model".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> tempList37 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tempList37.add(jsonParser.getValueAsString(null));
        }
        instance.model = tempList37.toArray(new String[tempList37.size()]);
      } else {
        instance.model = null;
      }
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.getValueAsInt();
    } else if ("onlineProduct".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> tempList38 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tempList38.add(jsonParser.getValueAsString(null));
        }
        instance.onlineProduct = tempList38.toArray(new String[tempList38.size()]);
      } else {
        instance.onlineProduct = null;
      }
    } else if ("packageName".equals(fieldName)) {
      instance.packageName = jsonParser.getValueAsString(null);
    } else if ("poster".equals(fieldName)) {
      // The image mapper is called with the parser on the value's first token, and whatever it
      // returns is stored as the poster.
      instance.poster = DATAVRAPPIMAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsInt();
    } else if ("privacyProtocolUrl".equals(fieldName)) {
      instance.privacyProtocolUrl = jsonParser.getValueAsString(null);
    } else if ("pubTime".equals(fieldName)) {
      instance.pubTime = jsonParser.getValueAsLong();
    } else if ("score".equals(fieldName)) {
      instance.score = jsonParser.getValueAsString(null);
    } else if ("screenshot".equals(fieldName)) {
      // One entry is added per loop pass, each produced by the shared image mapper and stored as
      // returned.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataVrAppImage> tempList39 = new ArrayList<DataVrAppImage>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tempList39.add(DATAVRAPPIMAGE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.screenshot = tempList39.toArray(new DataVrAppImage[tempList39.size()]);
      } else {
        instance.screenshot = null;
      }
    } else if ("secondCategory".equals(fieldName)) {
      // The numbers are collected boxed and then copied into a primitive long[]; for example [12,
      // 40] becomes {12, 40}, and a null or non-numeric element becomes 0 through getValueAsLong.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Long> tempList40 = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tempList40.add(jsonParser.getValueAsLong());
        }
        long[] tempArray40 = new long[tempList40.size()];
        int index = 0;
        for (long element : tempList40) {
          tempArray40[index++] = element;
        }
        instance.secondCategory = tempArray40;
      } else {
        instance.secondCategory = null;
      }
    } else if ("secondCategoryName".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> tempList41 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tempList41.add(jsonParser.getValueAsString(null));
        }
        instance.secondCategoryName = tempList41.toArray(new String[tempList41.size()]);
      } else {
        instance.secondCategoryName = null;
      }
    } else if ("spatialFreedom".equals(fieldName)) {
      instance.spatialFreedom = jsonParser.getValueAsInt();
    } else if ("videoScreenshot".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataVrAppImage> tempList42 = new ArrayList<DataVrAppImage>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tempList42.add(DATAVRAPPIMAGE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.videoScreenshot = tempList42.toArray(new DataVrAppImage[tempList42.size()]);
      } else {
        instance.videoScreenshot = null;
      }
    } else if ("videoUrl".equals(fieldName)) {
      instance.videoUrl = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Writes the object's fields; with writeStartAndEnd false the braces are left to the caller, so
   * the fields can go into an object the caller has already opened.
   */
  @Override
  public void serialize(DataVrAppInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.apkFileUrl != null) {
      jsonGenerator.writeStringField("apkFileUrl", object.apkFileUrl);
    }
    if (object.apkMD5 != null) {
      jsonGenerator.writeStringField("apkMD5", object.apkMD5);
    }
    if (object.applicationName != null) {
      jsonGenerator.writeStringField("applicationName", object.applicationName);
    }
    if (object.currentVersion != null) {
      jsonGenerator.writeStringField("currentVersion", object.currentVersion);
    }
    // Primitive fields have no null state, so they are written unconditionally; an instance that
    // was never filled in still emits "currentVersionCode": 0 and its other numbers as 0.
    jsonGenerator.writeNumberField("currentVersionCode", object.currentVersionCode);
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeNumberField("developerID", object.developerID);
    if (object.developerName != null) {
      jsonGenerator.writeStringField("developerName", object.developerName);
    }
    jsonGenerator.writeNumberField("discountPrice", object.discountPrice);
    jsonGenerator.writeNumberField("downloadCount", object.downloadCount);
    if (object.fileSize != null) {
      jsonGenerator.writeStringField("fileSize", object.fileSize);
    }
    jsonGenerator.writeNumberField("firstCategory", object.firstCategory);
    if (object.firstCategoryName != null) {
      jsonGenerator.writeStringField("firstCategoryName", object.firstCategoryName);
    }
    jsonGenerator.writeNumberField("free", object.free);
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    // The array is read into a local once; a null array is left out entirely, while an empty one
    // is written as []. Null elements are skipped, so {"en", null} is written as ["en"] and reads
    // back with one element.
    String[] lslanguage = object.language;
    if (lslanguage != null) {
      jsonGenerator.writeFieldName("language");
      jsonGenerator.writeStartArray();

      for (String languageItem : lslanguage) {
        if (languageItem != null) {
          jsonGenerator.writeString(languageItem);
        }
      }

      jsonGenerator.writeEndArray();
    }

    String[] lsmodel = object.model;
    if (lsmodel != null) {
      jsonGenerator.writeFieldName("model");
      jsonGenerator.writeStartArray();

      for (String modelItem : lsmodel) {
        if (modelItem != null) {
          jsonGenerator.writeString(modelItem);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("online", object.online);
    String[] lsonlineProduct = object.onlineProduct;
    if (lsonlineProduct != null) {
      jsonGenerator.writeFieldName("onlineProduct");
      jsonGenerator.writeStartArray();

      for (String onlineProductItem : lsonlineProduct) {
        if (onlineProductItem != null) {
          jsonGenerator.writeString(onlineProductItem);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.packageName != null) {
      jsonGenerator.writeStringField("packageName", object.packageName);
    }
    // Nested images are written with their own braces (true), because the field name or array slot
    // has already been written here.
    if (object.poster != null) {
      jsonGenerator.writeFieldName("poster");
      DATAVRAPPIMAGE__JSONOBJECTMAPPER.serialize(object.poster, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("price", object.price);
    if (object.privacyProtocolUrl != null) {
      jsonGenerator.writeStringField("privacyProtocolUrl", object.privacyProtocolUrl);
    }
    jsonGenerator.writeNumberField("pubTime", object.pubTime);
    if (object.score != null) {
      jsonGenerator.writeStringField("score", object.score);
    }
    DataVrAppImage[] lsscreenshot = object.screenshot;
    if (lsscreenshot != null) {
      jsonGenerator.writeFieldName("screenshot");
      jsonGenerator.writeStartArray();

      for (DataVrAppImage screenshotItem : lsscreenshot) {
        if (screenshotItem != null) {
          DATAVRAPPIMAGE__JSONOBJECTMAPPER.serialize(screenshotItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    long[] lssecondCategory = object.secondCategory;
    if (lssecondCategory != null) {
      jsonGenerator.writeFieldName("secondCategory");
      jsonGenerator.writeStartArray();

      // Primitive longs cannot be null, so every element is written.
      for (long secondCategoryItem : lssecondCategory) {
        jsonGenerator.writeNumber(secondCategoryItem);
      }

      jsonGenerator.writeEndArray();
    }

    String[] lssecondCategoryName = object.secondCategoryName;
    if (lssecondCategoryName != null) {
      jsonGenerator.writeFieldName("secondCategoryName");
      jsonGenerator.writeStartArray();

      for (String secondCategoryNameItem : lssecondCategoryName) {
        if (secondCategoryNameItem != null) {
          jsonGenerator.writeString(secondCategoryNameItem);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("spatialFreedom", object.spatialFreedom);
    DataVrAppImage[] lsvideoScreenshot = object.videoScreenshot;
    if (lsvideoScreenshot != null) {
      jsonGenerator.writeFieldName("videoScreenshot");
      jsonGenerator.writeStartArray();

      for (DataVrAppImage videoScreenshotItem : lsvideoScreenshot) {
        if (videoScreenshotItem != null) {
          DATAVRAPPIMAGE__JSONOBJECTMAPPER.serialize(videoScreenshotItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.videoUrl != null) {
      jsonGenerator.writeStringField("videoUrl", object.videoUrl);
    }
    // Closes only the object this call opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
