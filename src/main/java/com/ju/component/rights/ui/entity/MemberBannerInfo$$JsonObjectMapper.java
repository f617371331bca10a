/*
 * Converts MemberBannerInfo to and from JSON through the LoganSquare JsonMapper contract, using a
 * Jackson streaming parser and generator. parse walks one JSON object key by key and passes each
 * value to parseField, which fills msg, resultCode and the vips list. Each vips element is handed
 * to the BannerInfo mapper kept in a static field. serialize writes the same three keys back.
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

public final class MemberBannerInfo$$JsonObjectMapper extends JsonMapper<MemberBannerInfo> {
  /**
   * Looked up once when the class loads, then reused for every vips element in both parsing and
   * writing.
   */
  private static final JsonMapper<MemberBannerInfo.BannerInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_MEMBERBANNERINFO_BANNERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemberBannerInfo.BannerInfo.class);

  @Override
  public MemberBannerInfo parse(JsonParser jsonParser) throws IOException {
    MemberBannerInfo instance = new MemberBannerInfo();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on an
    // object, as when this is called for a nested value, stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null or an array is skipped whole and yields null, not an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread, such as one under an unknown
      // key, so the loop resumes at the next key. After vips is read the parser already sits on
      // END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MemberBannerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through untouched, and a missing resultCode keeps its default of -1.
    if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("vips".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MemberBannerInfo.BannerInfo> collection0 = new ArrayList<MemberBannerInfo.BannerInfo>();
        // A JSON null element makes the nested parse return null, and that null is still added, so
        // [{"vipCode":1},null] gives a list of size 2.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MemberBannerInfo.BannerInfo collection0_item0;
          collection0_item0 = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_MEMBERBANNERINFO_BANNERINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection0.add(collection0_item0);
        }
        instance.vips = collection0;
      } else {
        // A non-array value, JSON null included, leaves vips null rather than empty.
        instance.vips = null;
      }
    }
  }

  @Override
  public void serialize(MemberBannerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false the caller has already opened the enclosing object, and only the fields are
    // written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    // Always written, as -1 when resultCode was never set.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    List<MemberBannerInfo.BannerInfo> lslist = object.vips;
    if (lslist != null) {
      jsonGenerator.writeFieldName("vips");
      jsonGenerator.writeStartArray();
      for (MemberBannerInfo.BannerInfo lslistItem : lslist) {
        // Null elements are dropped, so a parsed list [a, null] is written back as a one-element
        // array.
        if (lslistItem != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_MEMBERBANNERINFO_BANNERINFO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
