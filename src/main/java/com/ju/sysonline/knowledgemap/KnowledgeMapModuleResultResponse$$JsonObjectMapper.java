/*
 * Converts KnowledgeMapModuleResultResponse to and from JSON. parseField sends the data value to
 * the KnowledgeMapModuleInfo mapper and lets the BaseRespnose mapper handle any other name.
 * serialize writes data when it is present, then adds the parent's fields inside the same object.
 */
package com.ju.sysonline.knowledgemap;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.knowledgemap.data.KnowledgeMapModuleInfo;

import java.io.IOException;

public final class KnowledgeMapModuleResultResponse$$JsonObjectMapper extends JsonMapper<KnowledgeMapModuleResultResponse> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<KnowledgeMapModuleInfo> COM_JU_SYSONLINE_KNOWLEDGEMAP_DATA_KNOWLEDGEMAPMODULEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KnowledgeMapModuleInfo.class);

  /**
   * Returns null for a value that is not an object. Otherwise it loops from the opening brace to
   * the matching closing brace, one field per pass.
   */
  @Override
  public KnowledgeMapModuleResultResponse parse(JsonParser jsonParser) throws IOException {
    KnowledgeMapModuleResultResponse instance = new KnowledgeMapModuleResultResponse();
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
      // Needed for names that no mapper consumes: if their value is an object or array, this moves
      // past it so the loop resumes on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KnowledgeMapModuleResultResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The nested parse returns null for anything but an object, so data ends up null when the JSON
    // holds null or a plain value there.
    if ("data".equals(fieldName)) {
      instance.data = COM_JU_SYSONLINE_KNOWLEDGEMAP_DATA_KNOWLEDGEMAPMODULEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KnowledgeMapModuleResultResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data is left out of the output instead of being written as JSON null.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_SYSONLINE_KNOWLEDGEMAP_DATA_KNOWLEDGEMAPMODULEINFO__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
