/*
 * Reads and writes LogoutVipResp as JSON using LoganSquare over a Jackson parser and generator.
 * parse walks one JSON object and hands each key to parseField, which reads resultCode directly
 * and passes the nested data object to the VipData mapper held in a static field. serialize does
 * the reverse: it writes data only when it is present and always writes resultCode.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * com.ju.component.account.netresponse.LogoutVipResp's json mapper
 */
public final class LogoutVipResp$$JsonObjectMapper extends JsonMapper<LogoutVipResp> {
	/**
	 * The mapper is looked up once, when the class loads, and the same instance serves both parse
	 * and serialize.
	 */
	private static final JsonMapper<LogoutVipResp.VipData> COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGOUTVIPRESP_VIPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.component.account.netresponse.LogoutVipResp.VipData.class);

  @Override
  public LogoutVipResp parse(JsonParser jsonParser) throws IOException {
    LogoutVipResp instance = new LogoutVipResp();
    // A fresh parser has no current token yet, so the code steps onto the first one before
    // checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any value that is not an object, such as an array or null, yields null. skipChildren moves
      // past a whole array or object so that a caller's stream stays aligned.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any value that parseField left unread, such as an unknown nested object, so the
      // next nextToken lands on a field name or on END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LogoutVipResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGOUTVIPRESP_VIPDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // A missing key keeps the default of -1. An explicit JSON null, or text that is not a
      // number, gives 0 from getValueAsInt.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(LogoutVipResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGOUTVIPRESP_VIPDATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
