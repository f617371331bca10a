/*
 * Converts KnowledgeMapDetailResultResponse to and from JSON. parse walks the top-level object and
 * hands each pair to parseField. parseField sends the data value to the
 * KnowledgeMapDetailResponseData mapper and every other name to the BaseRespnose mapper. serialize
 * writes data first when it is non-null, then lets the parent mapper add its fields inside the
 * same object.
 */
package com.ju.sysonline.knowledgemap;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.knowledgemap.data.KnowledgeMapDetailResponseData;

import java.io.IOException;

public final class KnowledgeMapDetailResultResponse$$JsonObjectMapper extends JsonMapper<KnowledgeMapDetailResultResponse> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<KnowledgeMapDetailResponseData> COM_JU_SYSONLINE_KNOWLEDGEMAP_DATA_KNOWLEDGEMAPDETAILRESPONSEDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(KnowledgeMapDetailResponseData.class);

  /**
   * Returns null when the current token is not the start of an object. At the start of a stream
   * the parser is first moved onto its first token.
   */
  @Override
  public KnowledgeMapDetailResultResponse parse(JsonParser jsonParser) throws IOException {
    KnowledgeMapDetailResultResponse instance = new KnowledgeMapDetailResultResponse();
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
      // Skips any object or array that parseField left unconsumed, such as a nested value under a
      // name that neither this mapper nor the parent handles.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KnowledgeMapDetailResultResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A JSON null under data leaves data null, because the nested parse returns null for
      // anything but an object.
      instance.data = COM_JU_SYSONLINE_KNOWLEDGEMAP_DATA_KNOWLEDGEMAPDETAILRESPONSEDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KnowledgeMapDetailResultResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_SYSONLINE_KNOWLEDGEMAP_DATA_KNOWLEDGEMAPDETAILRESPONSEDATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // Passing false keeps the parent from opening or closing its own braces, so its fields join
    // the object begun above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
