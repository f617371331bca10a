/*
 * Reads and writes LiveDetailReply as a JSON object with the LoganSquare mapper API over a Jackson
 * streaming parser or generator. parse walks the object's fields and passes each one to
 * parseField, which handles tileDetail itself and hands every other name to the LiveBaseInfo
 * mapper. serialize writes tileDetail first, then lets the parent mapper add the inherited fields
 * to the same object.
 */
package com.ju.sysonline.hilive.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.sysonline.hilive.LiveBaseInfo;
import com.ju.sysonline.hilive.bean.LiveTileDetail;

import java.io.IOException;

public final class LiveDetailReply$$JsonObjectMapper extends JsonMapper<LiveDetailReply> {
  private static final JsonMapper<LiveBaseInfo> parentObjectMapper = LoganSquare.mapperFor(LiveBaseInfo.class);
  private static final JsonMapper<LiveTileDetail> COM_JU_SYSONLINE_HILIVE_BEAN_LIVETILEDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTileDetail.class);

  @Override
  public LiveDetailReply parse(JsonParser jsonParser) throws IOException {
    LiveDetailReply instance = new LiveDetailReply();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value yields null, and skipChildren moves past a whole
    // array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so the next loop step lands
      // on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveDetailReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tileDetail".equals(fieldName)) {
      instance.setTileDetail(COM_JU_SYSONLINE_HILIVE_BEAN_LIVETILEDETAIL__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveDetailReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getTileDetail() != null) {
      jsonGenerator.writeFieldName("tileDetail");
      COM_JU_SYSONLINE_HILIVE_BEAN_LIVETILEDETAIL__JSONOBJECTMAPPER.serialize(object.getTileDetail(), jsonGenerator, true);
    }

    // Passing false keeps the parent from opening its own object, so its fields sit beside
    // tileDetail.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
