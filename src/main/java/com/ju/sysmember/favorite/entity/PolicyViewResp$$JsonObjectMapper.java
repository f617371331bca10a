/*
 * Maps PolicyViewResp to and from JSON. The "download" and "upload" keys hold nested objects,
 * which are delegated to the DownloadPolicy and UploadPolicy mappers. Every other key goes to the
 * BaseRespnose mapper, so inherited fields share the outer object. parse loops over keys through
 * parseField. serialize writes the two nested policies first and then the parent's fields.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;

public final class PolicyViewResp$$JsonObjectMapper extends JsonMapper<PolicyViewResp> {
  /**
   * Three mappers are looked up once per class load: one for inherited fields and one for each
   * nested policy type.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<PolicyViewResp.UploadPolicy> uploadPolicyMapper = LoganSquare.mapperFor(PolicyViewResp.UploadPolicy.class);
  private static final JsonMapper<PolicyViewResp.DownloadPolicy> downloadPolicyMapper = LoganSquare.mapperFor(PolicyViewResp.DownloadPolicy.class);

  @Override
  public PolicyViewResp parse(JsonParser jsonParser) throws IOException {
    PolicyViewResp instance = new PolicyViewResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object top-level value is skipped and yields null.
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
  public void parseField(PolicyViewResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("download".equals(fieldName)) {
      // The nested mapper consumes the whole sub-object up to its END_OBJECT, so the skipChildren
      // that follows in parse has nothing left to skip. A non-object value here, such as JSON
      // null, makes the nested parse return null.
      instance.download = downloadPolicyMapper.parse(jsonParser);
    } else if ("upload".equals(fieldName)) {
      instance.upload = uploadPolicyMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PolicyViewResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.download != null) {
      jsonGenerator.writeFieldName("download");
      // true is passed because each policy needs its own braces inside the outer object, unlike
      // the parent call below, which writes flat.
      downloadPolicyMapper.serialize(object.download, jsonGenerator, true);
    }
    // A null policy is left out entirely rather than written as JSON null.
    if (object.upload != null) {
      jsonGenerator.writeFieldName("upload");
      uploadPolicyMapper.serialize(object.upload, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
