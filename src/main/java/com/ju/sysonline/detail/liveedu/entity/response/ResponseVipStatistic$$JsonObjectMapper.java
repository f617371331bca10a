/*
 * Converts ResponseVipStatistic to and from JSON with a Jackson streaming parser and generator.
 * parse walks the fields of one object and hands each to parseField. parseField fills the nested
 * data member through the DataInfo mapper and passes every other field name to the BaseRespnose
 * mapper, so that mapper reads the inherited fields. serialize writes data first and then lets the
 * parent mapper add its fields to the same object.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;

public final class ResponseVipStatistic$$JsonObjectMapper extends JsonMapper<ResponseVipStatistic> {
  /**
   * Looked up once, when the class is initialised; parseField and serialize hand inherited fields
   * to it.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<ResponseVipStatistic.DataInfo> COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_RESPONSEVIPSTATISTIC_DATAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseVipStatistic.DataInfo.class);

  @Override
  public ResponseVipStatistic parse(JsonParser jsonParser) throws IOException {
    ResponseVipStatistic instance = new ResponseVipStatistic();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, a JSON null included, is skipped and gives null rather than
    // an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested object or array that parseField ignored or left unread; after a
      // value that was read in full it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseVipStatistic instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_RESPONSEVIPSTATISTIC_DATAINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseVipStatistic object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_RESPONSEVIPSTATISTIC_DATAINFO__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }

    // Passing false stops the parent from opening or closing its own object, so its fields are
    // written inside the braces opened here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
