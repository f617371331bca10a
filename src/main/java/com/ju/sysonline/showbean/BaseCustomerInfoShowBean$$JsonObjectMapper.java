/*
 * Converts BaseCustomerInfoShowBean to and from JSON, where the bean's only key, "coreData", holds
 * a DataCustomerInfo object that LoganSquare's mapper for that type reads and writes. parse checks
 * that an object starts, then for each key moves to its value, lets parseField decide whether to
 * use it and skips whatever is left. serialize writes the same key back when coreData is set.
 */
package com.ju.sysonline.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataCustomerInfo;

import java.io.IOException;

public final class BaseCustomerInfoShowBean$$JsonObjectMapper extends JsonMapper<BaseCustomerInfoShowBean> {

  /**
   * Resolved once at class load; both directions reuse it.
   */
  private static final JsonMapper<DataCustomerInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACUSTOMERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCustomerInfo.class);

  @Override
  public BaseCustomerInfoShowBean parse(JsonParser jsonParser) throws IOException {
    // The no-arg constructor already supplies an empty DataCustomerInfo, which stays in place when
    // the input has no coreData key.
    BaseCustomerInfoShowBean instance = new BaseCustomerInfoShowBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped along with any children and the method returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys with object or array values are skipped to their matching end here; after
      // coreData the parser already sits on its END_OBJECT, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseCustomerInfoShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coreData".equals(fieldName)) {
      instance.coreData = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACUSTOMERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BaseCustomerInfoShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // coreData is omitted when null; writeStartAndEnd false lets a caller write these fields into
    // an object it has already opened.
    if (object.getCoreData() != null) {
      jsonGenerator.writeFieldName("coreData");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACUSTOMERINFO__JSONOBJECTMAPPER.serialize(object.getCoreData(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
