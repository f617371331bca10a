/*
 * Converts HiSingSecondParam to and from JSON through its three arrays, "matchModeList",
 * "sideMenu" and "singModeList". Each element is delegated to the mapper of its nested type.
 * Parsed lists are assigned straight to the public fields, and any other key is ignored and
 * skipped by parse. serialize writes the three arrays in a fixed order, matchModeList then
 * sideMenu then singModeList, and leaves out each one that is null.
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

public final class HiSingSecondParam$$JsonObjectMapper extends JsonMapper<HiSingSecondParam> {
  /**
   * The three element mappers are resolved once and reused for both reading and writing every
   * element.
   */
  private static final JsonMapper<HiSingSecondParam.SingMode> COM_JU_SYSONLINE_SCENE_ENTITY_HISINGSECONDPARAM_SINGMODE__JSONOBJECTMAPPER = LoganSquare.mapperFor(HiSingSecondParam.SingMode.class);
  private static final JsonMapper<HiSingSecondParam.MatchMode> COM_JU_SYSONLINE_SCENE_ENTITY_HISINGSECONDPARAM_MATCHMODE__JSONOBJECTMAPPER = LoganSquare.mapperFor(HiSingSecondParam.MatchMode.class);
  private static final JsonMapper<HiSingSecondParam.SideMenu> COM_JU_SYSONLINE_SCENE_ENTITY_HISINGSECONDPARAM_SIDEMENU__JSONOBJECTMAPPER = LoganSquare.mapperFor(HiSingSecondParam.SideMenu.class);

  @Override
  public HiSingSecondParam parse(JsonParser jsonParser) throws IOException {
    HiSingSecondParam instance = new HiSingSecondParam();
    // A fresh parser has no current token yet, so it is advanced before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a top-level array or null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key onto its value. The array branches in parseField test that value's
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards the value of an unrecognised key, for example a nested object, so the next
      // nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HiSingSecondParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The three branches share one rule: an array builds a fresh list, and any other value sets
    // the field to null. So {"matchModeList": null} gives null, while {"matchModeList": []} gives
    // an empty list.
    if ("matchModeList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HiSingSecondParam.MatchMode> collection1 = new ArrayList<HiSingSecondParam.MatchMode>();
        // Each element mapper leaves the parser on the last token of its element, so this
        // nextToken moves to the next element or to END_ARRAY. Non-object elements become null
        // items.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSONLINE_SCENE_ENTITY_HISINGSECONDPARAM_MATCHMODE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.matchModeList = collection1;
      } else {
        instance.matchModeList = null;
      }
    } else if ("sideMenu".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HiSingSecondParam.SideMenu> collection2 = new ArrayList<HiSingSecondParam.SideMenu>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(COM_JU_SYSONLINE_SCENE_ENTITY_HISINGSECONDPARAM_SIDEMENU__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.sideMenu = collection2;
      } else {
        instance.sideMenu = null;
      }
    } else if ("singModeList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HiSingSecondParam.SingMode> collection3 = new ArrayList<HiSingSecondParam.SingMode>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection3.add(COM_JU_SYSONLINE_SCENE_ENTITY_HISINGSECONDPARAM_SINGMODE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.singModeList = collection3;
      } else {
        instance.singModeList = null;
      }
    }
  }

  @Override
  public void serialize(HiSingSecondParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no key at all, not an explicit null.
    List<HiSingSecondParam.MatchMode> collection4 = object.matchModeList;
    if (collection4 != null) {
      jsonGenerator.writeFieldName("matchModeList");
      jsonGenerator.writeStartArray();
      for (HiSingSecondParam.MatchMode object5 : collection4) {
        // Null items are skipped, so a three-item list with one null is written as a two-element
        // array.
        if (object5 != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_HISINGSECONDPARAM_MATCHMODE__JSONOBJECTMAPPER.serialize(object5, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<HiSingSecondParam.SideMenu> collection6 = object.sideMenu;
    if (collection6 != null) {
      jsonGenerator.writeFieldName("sideMenu");
      jsonGenerator.writeStartArray();
      // Same rule for the side menu list: null items are left out of the written array.
      for (HiSingSecondParam.SideMenu object7 : collection6) {
        if (object7 != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_HISINGSECONDPARAM_SIDEMENU__JSONOBJECTMAPPER.serialize(object7, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<HiSingSecondParam.SingMode> collection8 = object.singModeList;
    if (collection8 != null) {
      jsonGenerator.writeFieldName("singModeList");
      jsonGenerator.writeStartArray();
      // The sing mode list follows the same rule. It is written last, just before the object is
      // closed.
      for (HiSingSecondParam.SingMode object9 : collection8) {
        if (object9 != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_HISINGSECONDPARAM_SINGMODE__JSONOBJECTMAPPER.serialize(object9, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
