/*
 * Reads and writes VodUserProfile as JSON with LoganSquare. parse iterates over one object's keys,
 * and parseField converts each known key: two ints, a long, a list of MemberVipid objects parsed
 * by their own mapper, and a list of strings. Unknown keys are skipped. serialize always writes
 * the three numeric fields, even when they are zero, but writes each list only when it is not
 * null.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VodUserProfile$$JsonObjectMapper extends JsonMapper<VodUserProfile> {
  private static final JsonMapper<com.ju.sysbos.entity.vipinfo.VodUserProfile.MemberVipid> COM_JU_SYSBOS_ENTITY_VIPINFO_VODUSERPROFILE_MEMBERVIPID__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysbos.entity.vipinfo.VodUserProfile.MemberVipid.class);

  @Override
  public VodUserProfile parse(JsonParser jsonParser) throws IOException {
    VodUserProfile instance = new VodUserProfile();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodUserProfile instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("definition".equals(fieldName)) {
      // getValueAsInt coerces rather than fails: a numeric string such as "3" becomes 3, while
      // null or unparseable text becomes 0, so a null value cannot be told apart from 0.
      instance.definition = jsonParser.getValueAsInt();
    } else if ("detail_small_play".equals(fieldName)) {
      instance.detail_small_play = jsonParser.getValueAsInt();
    } else if ("member_vipid_list".equals(fieldName)) {
      // Only a JSON array builds a list, and [] gives an empty list; null or any other value sets
      // the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VodUserProfile.MemberVipid> collection1 = new ArrayList<VodUserProfile.MemberVipid>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through the MemberVipid mapper, which returns null for a non-object
          // element, so [{...}, 5] yields a two-entry list whose second entry is null.
          collection1.add(COM_JU_SYSBOS_ENTITY_VIPINFO_VODUSERPROFILE_MEMBERVIPID__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.member_vipid_list = collection1;
      } else {
        instance.member_vipid_list = null;
      }
    } else if ("no_display_vip".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // getValueAsString(null) turns a JSON null element into a null entry, and a number
          // element such as 7 into the text "7".
          collection2.add(jsonParser.getValueAsString(null));
        }
        instance.no_display_vip = collection2;
      } else {
        instance.no_display_vip = null;
      }
    } else if ("youku_token".equals(fieldName)) {
      // Coerced like the ints: null or text that is not a number gives 0.
      instance.youku_token = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(VodUserProfile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields have no null state, so they are written every time; an unset definition
    // appears as 0.
    jsonGenerator.writeNumberField("definition", object.definition);
    jsonGenerator.writeNumberField("detail_small_play", object.detail_small_play);
    List<VodUserProfile.MemberVipid> lmember_vipid_list = object.member_vipid_list;
    if (lmember_vipid_list != null) {
      jsonGenerator.writeFieldName("member_vipid_list");
      jsonGenerator.writeStartArray();
      for (VodUserProfile.MemberVipid element1 : lmember_vipid_list) {
        // Null entries are dropped, so a three-entry list with one null is written as a
        // two-element array and reads back with two entries.
        if(element1 != null) {
        COM_JU_SYSBOS_ENTITY_VIPINFO_VODUSERPROFILE_MEMBERVIPID__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<String> lno_display_vip = object.no_display_vip;
    if (lno_display_vip != null) {
      jsonGenerator.writeFieldName("no_display_vip");
      jsonGenerator.writeStartArray();
      for (String element2 : lno_display_vip) {
        if(element2 != null) {
        jsonGenerator.writeString(element2);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("youku_token", object.youku_token);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
