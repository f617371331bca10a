/*
 * Maps VipUpgradeRuleBean through LoganSquare with no field bindings. parse accepts only a JSON
 * object and skips over each of its values, returning a new instance with constructor defaults.
 * serialize writes either an empty object or, when nested, nothing at all.
 */
package com.ju.component.member.netBean;

import com.bluelinelabs.logansquare.JsonMapper;

public final class VipUpgradeRuleBean$$JsonObjectMapper extends JsonMapper<VipUpgradeRuleBean> {

  @Override
  public VipUpgradeRuleBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    VipUpgradeRuleBean instance = new VipUpgradeRuleBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A scalar or array at the top level yields null; skipChildren moves past the array first so
    // the parser is not left inside it.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(VipUpgradeRuleBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(VipUpgradeRuleBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
  }
}
