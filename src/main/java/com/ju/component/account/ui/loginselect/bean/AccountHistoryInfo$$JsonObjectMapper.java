/*
 * Reads and writes AccountHistoryInfo as JSON with the LoganSquare and Jackson streaming APIs. The
 * nested historyInfo object goes to the HistoryInfo mapper, which is obtained once when the class
 * loads. parse walks the fields of one object and passes each name and value to parseField, which
 * fills the two known fields and ignores the rest.
 */
package com.ju.component.account.ui.loginselect.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.account.entity.HistoryInfo;

import java.io.IOException;

public final class AccountHistoryInfo$$JsonObjectMapper extends JsonMapper<AccountHistoryInfo> {
  private static final JsonMapper<HistoryInfo> COM_JU_COMPONENT_ACCOUNT_ENTITY_HISTORYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(HistoryInfo.class);

  @Override
  public AccountHistoryInfo parse(JsonParser jsonParser) throws IOException {
    AccountHistoryInfo instance = new AccountHistoryInfo();
    // On a fresh parser no token has been read yet, so it is advanced to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as null or an array, is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField did not consume, such as an object under an unknown
      // name, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccountHistoryInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("historyInfo".equals(fieldName)) {
      instance.historyInfo = COM_JU_COMPONENT_ACCOUNT_ENTITY_HISTORYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(AccountHistoryInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null historyInfo is left out instead of being written as null; resultCode is always
    // written, and it is -1 if never set.
    if (object.historyInfo != null) {
      jsonGenerator.writeFieldName("historyInfo");
      COM_JU_COMPONENT_ACCOUNT_ENTITY_HISTORYINFO__JSONOBJECTMAPPER.serialize(object.historyInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
