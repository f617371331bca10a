/*
 * Maps one VodVrVipPkg entry, an object holding two nested objects under detail and home, each
 * read and written by its own mapper kept in a static field. parseField picks the mapper by key
 * and lets it consume the whole nested object, and serialize writes each one only when it is set.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

@SuppressWarnings("unused")
public final class VodVrVipPkgFVResp$PageParamsFV$VodVrVipPkg$$JsonObjectMapper extends JsonMapper<VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg> {
  private static final JsonMapper<VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Detail> DETAIL_MAPPER = LoganSquare.mapperFor(VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Detail.class);
  private static final JsonMapper<VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Home> HOME_MAPPER = LoganSquare.mapperFor(VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Home.class);

  @Override
  public VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg parse(JsonParser jsonParser) throws IOException {
    VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg instance = new VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Keys other than detail and home fall through parseField untouched and are skipped at the end
    // of each step.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A repeated key overwrites the earlier value, and a detail value that is not an object, such
    // as a string or null, sets the field to null.
    if ("detail".equals(fieldName)) {
      instance.detail = DETAIL_MAPPER.parse(jsonParser);
    } else if ("home".equals(fieldName)) {
      instance.home = HOME_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Detail is written before home, so an entry with neither serializes as {}.
    if (object.detail != null) {
      jsonGenerator.writeFieldName("detail");
      DETAIL_MAPPER.serialize(object.detail, jsonGenerator, true);
    }
    if (object.home != null) {
      jsonGenerator.writeFieldName("home");
      HOME_MAPPER.serialize(object.home, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
