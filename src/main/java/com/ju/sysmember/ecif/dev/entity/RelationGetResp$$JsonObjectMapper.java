/*
 * Reads and writes the relation list response as JSON with Jackson streaming calls. parseField
 * fills code and message directly and builds the info list by calling the InfoBean mapper once per
 * array element; serialize writes the same three keys, delegating each element back to that
 * mapper. Unknown keys are dropped, as no parent mapper is used.
 */
package com.ju.sysmember.ecif.dev.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RelationGetResp$$JsonObjectMapper extends JsonMapper<RelationGetResp> {
  /**
   * InfoBean mapper fetched once from LoganSquare and shared by the read and write paths.
   */
  private static final JsonMapper<RelationGetResp.InfoBean> COM_JU_SYSMEMBER_ECIF_DEV_ENTITY_RELATIONGETRESP_INFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RelationGetResp.InfoBean.class);

  @Override
  public RelationGetResp parse(JsonParser jsonParser) throws IOException {
    RelationGetResp instance = new RelationGetResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value parseField did not read; after the info array the parser already sits
      // on END_ARRAY, so nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RelationGetResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("info".equals(fieldName)) {
      // Only an array is read as a list; a JSON null or an object leaves info null, the object
      // then being skipped by parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RelationGetResp.InfoBean> collection1 = new ArrayList<RelationGetResp.InfoBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back null and is still added, so [{"id":1}, 5]
          // gives a two-item list whose second item is null.
          collection1.add(COM_JU_SYSMEMBER_ECIF_DEV_ENTITY_RELATIONGETRESP_INFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.info = collection1;
      } else {
        instance.info = null;
      }
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RelationGetResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    List<RelationGetResp.InfoBean> lslocalinfo = object.info;
    // A null list writes no info key at all, not an empty array.
    if (lslocalinfo != null) {
      jsonGenerator.writeFieldName("info");
      jsonGenerator.writeStartArray();
      for (RelationGetResp.InfoBean element1 : lslocalinfo) {
        // Null items are left out, so the two-item list above writes back as one element.
        if (element1 != null) {
          COM_JU_SYSMEMBER_ECIF_DEV_ENTITY_RELATIONGETRESP_INFOBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
