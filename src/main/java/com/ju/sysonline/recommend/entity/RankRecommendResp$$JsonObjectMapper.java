/*
 * Converts RankRecommendResp to and from JSON with Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks one top-level object and hands each field to
 * parseField by name. parseField builds the rankInfo list by passing each array element to the
 * RankInfoBean mapper. serialize writes the same fields back through that mapper. Field names it
 * does not recognise are ignored.
 */
package com.ju.sysonline.recommend.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RankRecommendResp$$JsonObjectMapper extends JsonMapper<RankRecommendResp> {
  /**
   * Fetched from LoganSquare once, when the class loads; every rankInfo element is parsed and
   * written through it.
   */
  private static final JsonMapper<RankRecommendResp.RankInfoBean> COM_JU_SYSONLINE_RECOMMEND_ENTITY_RANKRECOMMENDRESP_RANKINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RankRecommendResp.RankInfoBean.class);

  @Override
  public RankRecommendResp parse(JsonParser jp) throws IOException {
    RankRecommendResp instance = new RankRecommendResp();
    // A parser that has not yet been advanced has no current token, so it is moved to the first
    // token before the object check.
    if (jp.getCurrentToken() == null) {jp.nextToken();}
    // Input that is not an object, such as a bare number or array, is skipped as a whole and gives
    // null rather than an empty instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves from the field name to its value, which is the token parseField expects to read.
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips an object or array value that parseField left unread, such as an unknown field.
      // After a consumed array the token is END_ARRAY, so this does nothing.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RankRecommendResp instance, String fieldName, JsonParser jp) throws IOException {
    if ("rankInfo".equals(fieldName)) {
      // Any value that is not an array, JSON null included, sets rankInfo to null. Entries that
      // are not objects are added to the list as null items.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RankRecommendResp.RankInfoBean> collection = new ArrayList<RankRecommendResp.RankInfoBean>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          RankRecommendResp.RankInfoBean item;
          item = COM_JU_SYSONLINE_RECOMMEND_ENTITY_RANKRECOMMENDRESP_RANKINFOBEAN__JSONOBJECTMAPPER.parse(jp);
          collection.add(item);
        }
        instance.rankInfo = collection;
      } else {
        instance.rankInfo = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt converts numeric text, so "7" gives 7. JSON null or non-numeric text gives
      // 0.
      instance.resultCode = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(RankRecommendResp object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    List<RankRecommendResp.RankInfoBean> lslocal = object.rankInfo;
    // A null list leaves out the whole field. Null elements are skipped, so [a, null, b] is
    // written as two objects.
    if (lslocal != null) {
      jgen.writeFieldName("rankInfo");
      jgen.writeStartArray();
      for (RankRecommendResp.RankInfoBean element : lslocal) {
        if (element != null) {
          COM_JU_SYSONLINE_RECOMMEND_ENTITY_RANKRECOMMENDRESP_RANKINFOBEAN__JSONOBJECTMAPPER.serialize(element, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    // resultCode is a primitive, so it is always written, as 0 when unset.
    jgen.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
