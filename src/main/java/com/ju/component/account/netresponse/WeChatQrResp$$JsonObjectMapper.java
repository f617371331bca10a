/*
 * Converts WeChatQrResp to and from JSON. parse reads one object field by field; parseField keeps
 * only data, handed to the TypeConverter LoganSquare holds for DataDTO, and resultCode, so any
 * other name is ignored and its value skipped by parse. serialize writes data only when it is set
 * and always writes resultCode.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WeChatQrResp$$JsonObjectMapper extends JsonMapper<WeChatQrResp> {
  private static TypeConverter<WeChatQrResp.DataDTO> com_ju_component_account_netresponse_WeChatQrResp_DataDTO_type_converter;

  @Override
  public WeChatQrResp parse(JsonParser jsonParser) throws IOException {
    WeChatQrResp instance = new WeChatQrResp();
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
  public void parseField(WeChatQrResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The DataDTO layout is decided by the converter registered with LoganSquare, which this
      // line looks up on each call.
      instance.data = LoganSquare.typeConverterFor(WeChatQrResp.DataDTO.class).parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "7" into 7 and yields 0 for a value it cannot
      // convert, such as "abc".
      instance.resultCode = (jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(WeChatQrResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      LoganSquare.typeConverterFor(WeChatQrResp.DataDTO.class).serialize(object.data, "data", true, jsonGenerator);
    }
    // Written even when unset, so a fresh object serializes with resultCode 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Looks up the DataDTO converter on the first call and keeps it in the static field for later
   * calls.
   */
  private static final TypeConverter<WeChatQrResp.DataDTO> getcom_ju_component_account_netresponse_WeChatQrResp_DataDTO_type_converter() {
    if (com_ju_component_account_netresponse_WeChatQrResp_DataDTO_type_converter == null) {
      com_ju_component_account_netresponse_WeChatQrResp_DataDTO_type_converter = LoganSquare.typeConverterFor(WeChatQrResp.DataDTO.class);
    }
    return com_ju_component_account_netresponse_WeChatQrResp_DataDTO_type_converter;
  }
}
