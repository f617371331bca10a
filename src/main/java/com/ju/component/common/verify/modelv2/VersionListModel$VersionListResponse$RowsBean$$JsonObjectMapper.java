package com.ju.component.common.verify.modelv2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VersionListModel$VersionListResponse$RowsBean$$JsonObjectMapper extends JsonMapper<VersionListModel.VersionListResponse.RowsBean> {
  @Override
  public VersionListModel.VersionListResponse.RowsBean parse(JsonParser jsonParser) throws IOException {
    VersionListModel.VersionListResponse.RowsBean instance = new VersionListModel.VersionListResponse.RowsBean();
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
  public void parseField(VersionListModel.VersionListResponse.RowsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("versionTitle".equals(fieldName)) {
      instance.setVersionTitle(jsonParser.getValueAsString(null));
    } else if ("versionCode".equals(fieldName)) {
      instance.setVersionCode(jsonParser.getValueAsString(null));
    } else if ("sysVersionTitle".equals(fieldName)) {
      instance.setSysVersionTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(VersionListModel.VersionListResponse.RowsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getVersionTitle() != null) {
      jsonGenerator.writeStringField("versionTitle", object.getVersionTitle());
    }
    if (object.getVersionCode() != null) {
      jsonGenerator.writeStringField("versionCode", object.getVersionCode());
    }
    if (object.getSysVersionTitle() != null) {
      jsonGenerator.writeStringField("sysVersionTitle", object.getSysVersionTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
