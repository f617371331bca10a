/*
 * Maps one Records item to and from JSON: five string fields, the int wxpushsrc, and a nested
 * passback object that the RecordsPassback mapper handles. parse sends each field to parseField.
 * serialize writes every non-null field and always writes wxpushsrc.
 */
package com.ju.sysmember.cloudsocial.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GetAutoAcceptSettingResp$Records$$JsonObjectMapper extends JsonMapper<GetAutoAcceptSettingResp.Records> {
  /**
   * Looked up once when this class loads. parseField and serialize both use it for the passback
   * object.
   */
  private static final JsonMapper<GetAutoAcceptSettingResp.Records.RecordsPassback> passbackMapper = LoganSquare.mapperFor(GetAutoAcceptSettingResp.Records.RecordsPassback.class);

  @Override
  public GetAutoAcceptSettingResp.Records parse(JsonParser jsonParser) throws IOException {
    GetAutoAcceptSettingResp.Records instance = new GetAutoAcceptSettingResp.Records();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // The array loop in the parent mapper relies on this null return for elements that are not
    // objects.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For unknown fields holding objects or arrays, this moves to their closing token. After
      // passback, the current token is already END_OBJECT, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetAutoAcceptSettingResp.Records instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names are ignored, and their values are skipped by the caller's skipChildren.
    if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("detail_url".equals(fieldName)) {
      instance.detail_url = jsonParser.getValueAsString(null);
    } else if ("passback".equals(fieldName)) {
      // The nested parse returns null unless the value is an object, so "passback": null leaves
      // passback null.
      instance.passback = passbackMapper.parse(jsonParser);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("program_id".equals(fieldName)) {
      instance.program_id = jsonParser.getValueAsString(null);
    } else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    } else if ("wxpushsrc".equals(fieldName)) {
      // JSON null or text that is not a number gives 0. If the field is absent, wxpushsrc keeps
      // its default of 0.
      instance.wxpushsrc = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GetAutoAcceptSettingResp.Records object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.detail_url != null) {
      jsonGenerator.writeStringField("detail_url", object.detail_url);
    }
    if (object.passback != null) {
      // The field name is written here. The nested mapper is then called with true so that it
      // opens and closes its own object under that name.
      jsonGenerator.writeFieldName("passback");
      passbackMapper.serialize(object.passback, jsonGenerator, true);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.program_id != null) {
      jsonGenerator.writeStringField("program_id", object.program_id);
    }
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
    // Always written, so an unset value goes out as 0.
    jsonGenerator.writeNumberField("wxpushsrc", object.wxpushsrc);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
