/*
 * Reads and writes one skin entry of a group. An entry holds its id, name, type and style codes,
 * picture and video strings for the background, thumbnails and buttons, a limited-free time
 * window, a VIP flag and a list of corner marks. parse runs the shared object loop. parseField
 * matches each known key in a chain of string comparisons and converts its value with the matching
 * Jackson accessor. serialize writes every field back under the same key. Unknown keys pass
 * through parseField untouched and are skipped by parse. Corner marks go through the
 * DataMarkCorner mapper in the static field, for both reading and writing.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkinGroupDetailResp$SkinDetail$$JsonObjectMapper extends JsonMapper<SkinGroupDetailResp.SkinDetail> {
  /**
   * Shared across calls and used for each markCorner element, both when reading and when writing.
   */
  private static final JsonMapper<DataMarkCorner> DATA_MARK_CORNER_MAPPER = LoganSquare.mapperFor(DataMarkCorner.class);

  @Override
  public SkinGroupDetailResp.SkinDetail parse(JsonParser jsonParser) throws IOException {
    SkinGroupDetailResp.SkinDetail instance = new SkinGroupDetailResp.SkinDetail();
    // Reading a first token only when none is current lets this mapper work both as the entry
    // point and for an element inside skinList.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a null element of skinList, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the subtree of any value that was not read, for example an unknown key holding an
      // object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkinGroupDetailResp.SkinDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched case-sensitively and only one branch runs per key. A key repeated in the
    // input overwrites the earlier value.
    if ("backgroundPic".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects and arrays, and the text form
      // for numbers and booleans, so "backgroundPic": 5 is stored as "5".
      instance.backgroundPic = jsonParser.getValueAsString(null);
    } else if ("backgroundVideo".equals(fieldName)) {
      instance.backgroundVideo = jsonParser.getValueAsString(null);
    } else if ("bigLongButtonBackgroundPic".equals(fieldName)) {
      instance.bigLongButtonBackgroundPic = jsonParser.getValueAsString(null);
    } else if ("bigRoundButtonBackgroundPic".equals(fieldName)) {
      instance.bigRoundButtonBackgroundPic = jsonParser.getValueAsString(null);
    } else if ("buttonFontColor".equals(fieldName)) {
      instance.buttonFontColor = jsonParser.getValueAsString(null);
    } else if ("isLimitFree".equals(fieldName)) {
      // Non-numeric values read as 0, true reads as 1, and numeric text such as "1" parses to 1.
      instance.isLimitFree = jsonParser.getValueAsInt();
    } else if ("limitFreeEndTime".equals(fieldName)) {
      // Read as a long, so values beyond the int range, such as 3000000000, keep their value. An
      // absent key leaves 0.
      instance.limitFreeEndTime = jsonParser.getValueAsLong();
    } else if ("limitFreeStartTime".equals(fieldName)) {
      instance.limitFreeStartTime = jsonParser.getValueAsLong();
    } else if ("markCorner".equals(fieldName)) {
      // A missing or null markCorner leaves the list null, while "[]" gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataMarkCorner> corners = new ArrayList<DataMarkCorner>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataMarkCorner corner = DATA_MARK_CORNER_MAPPER.parse(jsonParser);
          // An element that is not an object parses to null and is still kept in the list.
          corners.add(corner);
        }
        instance.markCorner = corners;
      } else {
        instance.markCorner = null;
      }
    } else if ("skinId".equals(fieldName)) {
      // skinId is a long, so ids above 2147483647 survive.
      instance.skinId = jsonParser.getValueAsLong();
    } else if ("skinName".equals(fieldName)) {
      instance.skinName = jsonParser.getValueAsString(null);
    } else if ("skinStyle".equals(fieldName)) {
      instance.skinStyle = jsonParser.getValueAsInt();
    } else if ("skinType".equals(fieldName)) {
      instance.skinType = jsonParser.getValueAsInt();
    } else if ("smallLongButtonBackgroundPic".equals(fieldName)) {
      instance.smallLongButtonBackgroundPic = jsonParser.getValueAsString(null);
    } else if ("smallRoundButtonBackgroundPic".equals(fieldName)) {
      instance.smallRoundButtonBackgroundPic = jsonParser.getValueAsString(null);
    } else if ("thumbnailFocus".equals(fieldName)) {
      instance.thumbnailFocus = jsonParser.getValueAsString(null);
    } else if ("thumbnailNotFocus".equals(fieldName)) {
      instance.thumbnailNotFocus = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    } else if ("vipExclusive".equals(fieldName)) {
      instance.vipExclusive = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SkinGroupDetailResp.SkinDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // String fields are written only when non-null, so a null field is left out of the output
    // rather than written as JSON null.
    if (object.backgroundPic != null) {
      jsonGenerator.writeStringField("backgroundPic", object.backgroundPic);
    }

    if (object.backgroundVideo != null) {
      jsonGenerator.writeStringField("backgroundVideo", object.backgroundVideo);
    }

    if (object.bigLongButtonBackgroundPic != null) {
      jsonGenerator.writeStringField("bigLongButtonBackgroundPic", object.bigLongButtonBackgroundPic);
    }

    if (object.bigRoundButtonBackgroundPic != null) {
      jsonGenerator.writeStringField("bigRoundButtonBackgroundPic", object.bigRoundButtonBackgroundPic);
    }

    if (object.buttonFontColor != null) {
      jsonGenerator.writeStringField("buttonFontColor", object.buttonFontColor);
    }

    // Primitive fields are always written, as 0 when never set. After a round trip, a missing
    // number and an explicit 0 therefore look the same.
    jsonGenerator.writeNumberField("isLimitFree", object.isLimitFree);
    jsonGenerator.writeNumberField("limitFreeEndTime", object.limitFreeEndTime);
    jsonGenerator.writeNumberField("limitFreeStartTime", object.limitFreeStartTime);

    // Read into a local once, so the null check and the loop use the same list reference.
    List<DataMarkCorner> markCorner = object.markCorner;
    if (markCorner != null) {
      jsonGenerator.writeFieldName("markCorner");
      jsonGenerator.writeStartArray();
      for (DataMarkCorner corner : markCorner) {
        // Null marks are dropped, so the written array can be shorter than the list.
        if (corner != null) {
          DATA_MARK_CORNER_MAPPER.serialize(corner, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Keys are written in alphabetical order, the same order as parseField's branches. Parsing
    // does not depend on that order.
    jsonGenerator.writeNumberField("skinId", object.skinId);
    if (object.skinName != null) {
      jsonGenerator.writeStringField("skinName", object.skinName);
    }

    jsonGenerator.writeNumberField("skinStyle", object.skinStyle);
    jsonGenerator.writeNumberField("skinType", object.skinType);
    if (object.smallLongButtonBackgroundPic != null) {
      jsonGenerator.writeStringField("smallLongButtonBackgroundPic", object.smallLongButtonBackgroundPic);
    }

    if (object.smallRoundButtonBackgroundPic != null) {
      jsonGenerator.writeStringField("smallRoundButtonBackgroundPic", object.smallRoundButtonBackgroundPic);
    }

    if (object.thumbnailFocus != null) {
      jsonGenerator.writeStringField("thumbnailFocus", object.thumbnailFocus);
    }

    if (object.thumbnailNotFocus != null) {
      jsonGenerator.writeStringField("thumbnailNotFocus", object.thumbnailNotFocus);
    }

    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }

    // vipExclusive is the last key, written before the closing brace when writeStartAndEnd is
    // true.
    jsonGenerator.writeNumberField("vipExclusive", object.vipExclusive);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
