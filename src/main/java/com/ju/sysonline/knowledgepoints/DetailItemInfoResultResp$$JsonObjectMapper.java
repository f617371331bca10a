/*
 * Converts DetailItemInfoResultResp to and from JSON. It reads and writes the medias array through
 * the shared Medias mapper, and passes all other fields to the BaseRespnose mapper in both
 * directions.
 */
package com.ju.sysonline.knowledgepoints;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;

public final class DetailItemInfoResultResp$$JsonObjectMapper extends JsonMapper<DetailItemInfoResultResp> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  /**
   * This mapper is fetched once and reused for every array element in both parse and serialize.
   */
  private static final JsonMapper<DetailItemInfoResultResp.Medias> COM_JU_SYSONLINE_KNOWLEDGEPOINTS_DETAILITEMINFORESULTRESP_MEDIAS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DetailItemInfoResultResp.Medias.class);

  @Override
  public DetailItemInfoResultResp parse(JsonParser jsonParser) throws IOException {
    com.ju.sysonline.knowledgepoints.DetailItemInfoResultResp instance = new com.ju.sysonline.knowledgepoints.DetailItemInfoResultResp();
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
  public void parseField(DetailItemInfoResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("medias".equals(fieldName)) {
      // Only a real array fills the list. JSON null, a string or an object all set medias to null,
      // so an empty array [] gives an empty list but null gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<DetailItemInfoResultResp.Medias> collection1 = new java.util.ArrayList<DetailItemInfoResultResp.Medias>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DetailItemInfoResultResp.Medias item1;
          
            // The element mapper returns null for an element that is not an object, and that null
            // is still added. For example, [{"id":1}, 5] parses to a list of two entries whose
            // second entry is null.
            item1 = COM_JU_SYSONLINE_KNOWLEDGEPOINTS_DETAILITEMINFORESULTRESP_MEDIAS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.medias = collection1;
      } else {
        // A non-array value is not read here, and the parse loop's skipChildren then steps over
        // it.
        instance.medias = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DetailItemInfoResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<DetailItemInfoResultResp.Medias> lsmedias = object.medias;
    if (lsmedias != null) {
      jsonGenerator.writeFieldName("medias");
      jsonGenerator.writeStartArray();

      for (DetailItemInfoResultResp.Medias element : lsmedias) {
        // Null entries are dropped, so a list of three with one null is written as a two-element
        // array.
        if (element != null) {
          COM_JU_SYSONLINE_KNOWLEDGEPOINTS_DETAILITEMINFORESULTRESP_MEDIAS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // The parent's fields are written after medias and inside the same object, because false stops
    // the parent from adding braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
