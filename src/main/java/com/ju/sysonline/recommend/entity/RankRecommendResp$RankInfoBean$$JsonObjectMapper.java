/*
 * Converts one RankInfoBean to and from a flat JSON object. Strings are read with a null default,
 * and longs are converted by Jackson. Unknown fields are skipped by parse.
 */
package com.ju.sysonline.recommend.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RankRecommendResp$RankInfoBean$$JsonObjectMapper extends JsonMapper<RankRecommendResp.RankInfoBean> {

  @Override
  public RankRecommendResp.RankInfoBean parse(JsonParser jp) throws IOException {
    RankRecommendResp.RankInfoBean instance = new RankRecommendResp.RankInfoBean();
    // A fresh parser is advanced to its first token. Non-object input then yields null and is
    // skipped.
    if (jp.getCurrentToken() == null) {jp.nextToken();}
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RankRecommendResp.RankInfoBean instance, String fieldName, JsonParser jp) throws IOException {
    if ("customerId".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays, and gives the text of
      // other scalars, so 42 becomes "42".
      instance.customerId = jp.getValueAsString(null);
    } else if ("profileUrl".equals(fieldName)) {
      instance.profileUrl = jp.getValueAsString(null);
    } else if ("rankMax".equals(fieldName)) {
      // getValueAsLong gives 0 when the value cannot be converted, for example for JSON null.
      instance.rankMax = jp.getValueAsLong();
    } else if ("rankNow".equals(fieldName)) {
      instance.rankNow = jp.getValueAsLong();
    } else if ("scoreMax".equals(fieldName)) {
      instance.scoreMax = jp.getValueAsLong();
    } else if ("userName".equals(fieldName)) {
      instance.userName = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RankRecommendResp.RankInfoBean object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Null strings are left out, but the three long fields are always written. A field missing on
    // input therefore comes back as 0, not as an absent field.
    if (object.customerId != null) {
      jgen.writeStringField("customerId", object.customerId);
    }
    if (object.profileUrl != null) {
      jgen.writeStringField("profileUrl", object.profileUrl);
    }
    jgen.writeNumberField("rankMax", object.rankMax);
    jgen.writeNumberField("rankNow", object.rankNow);
    jgen.writeNumberField("scoreMax", object.scoreMax);
    if (object.userName != null) {
      jgen.writeStringField("userName", object.userName);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
