/*
 * Converts SystemParams to and from JSON through the LoganSquare JsonMapper contract on a Jackson
 * streaming parser and generator. parse walks one JSON object key by key and hands each value to
 * parseField, which matches the key against a fixed set of names and stores the value through the
 * matching setter. Nested objects and list items are handed to the cached mappers of their own
 * types. serialize writes the same keys back: every int field always, and string, object and list
 * fields only when non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SystemParams$$JsonObjectMapper extends JsonMapper<SystemParams> {
  /**
   * Nested mappers are looked up once, when the class is initialised, and every parse and
   * serialize call shares them. The ModeBean mapper serves both viewModeList and
   * viewModeRichedList.
   */
  private static final JsonMapper<EduChannel> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_EDUCHANNEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduChannel.class);
  private static final JsonMapper<NavMgmtEntranceInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_NAVMGMTENTRANCEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(NavMgmtEntranceInfo.class);
  private static final JsonMapper<PreRequestConfigFV> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PREREQUESTCONFIGFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(PreRequestConfigFV.class);
  private static final JsonMapper<ModeBean> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_MODEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ModeBean.class);

  @Override
  public SystemParams parse(JsonParser jsonParser) throws IOException {
    SystemParams instance = new SystemParams();
    // A parser that has not been advanced yet has no current token, so one step is taken to reach
    // the opening brace. A parser already positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped as a whole and
    // yields null rather than an empty SystemParams.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves onto its value and lets parseField consume it. parseField
    // ignores keys it does not know, and skipChildren then jumps past their whole object or array
    // value so the next nextToken lands on the following key. After a value that was fully
    // consumed, the parser sits on a scalar or closing token and skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys are compared case-sensitively against exact names, and a key that matches none leaves
   * instance untouched. getValueAsInt returns 0 when the value cannot be read as a number, so
   * "waitTime": null replaces the declared default of 1 with 0, while an absent key keeps the 1.
   * getValueAsString(null) gives null for a JSON null or a non-scalar value and the text form for
   * a number, e.g. 5 becomes "5".
   */
  @Override
  public void parseField(SystemParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("blackHomeSwitch".equals(fieldName)) {
      instance.setBlackHomeSwitch(jsonParser.getValueAsString(null));
    } else if ("categoryListId".equals(fieldName)) {
      instance.setCategoryListId(jsonParser.getValueAsString(null));
    } else if ("customEduChannelRange".equals(fieldName)) {
      // A non-array value, including null, sets the list to null instead of keeping the previous
      // value. Each element goes to the EduChannel mapper, which returns null for an element that
      // is not an object, so the list can hold null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<EduChannel> collection1 = new ArrayList<EduChannel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          EduChannel item1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_EDUCHANNEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setCustomEduChannelRange(collection1);
      } else {
        instance.setCustomEduChannelRange(null);
      }
    } else if ("eduVipBalanceColor".equals(fieldName)) {
      instance.setEduVipBalanceColor(jsonParser.getValueAsString(null));
    } else if ("eduVipBalanceTopMargin".equals(fieldName)) {
      instance.setEduVipBalanceTopMargin(jsonParser.getValueAsInt());
    } else if ("floatTabAdInterval".equals(fieldName)) {
      instance.setFloatTabAdInterval(jsonParser.getValueAsString(null));
    } else if ("logo".equals(fieldName)) {
      instance.setLogo(jsonParser.getValueAsString(null));
    } else if ("logo2".equals(fieldName)) {
      instance.setLogo2(jsonParser.getValueAsString(null));
    } else if ("navMgmtEntranceInfo".equals(fieldName)) {
      // The nested mapper starts from the current START_OBJECT token. It returns null for a JSON
      // null, which clears the field.
      instance.setNavMgmtEntranceInfo(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_NAVMGMTENTRANCEINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("naviNum".equals(fieldName)) {
      instance.setNaviNum(jsonParser.getValueAsInt());
    } else if ("payNotice".equals(fieldName)) {
      instance.setPayNotice(jsonParser.getValueAsString(null));
    } else if ("payNoticePic".equals(fieldName)) {
      instance.setPayNoticePic(jsonParser.getValueAsString(null));
    } else if ("payParams".equals(fieldName)) {
      instance.setPayParams(jsonParser.getValueAsString(null));
    } else if ("preRequestConfigFV".equals(fieldName)) {
      instance.setPreRequestConfigFV(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PREREQUESTCONFIGFV__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("refreshInterval".equals(fieldName)) {
      instance.setRefreshInterval(jsonParser.getValueAsInt());
    } else if ("repayNotice".equals(fieldName)) {
      instance.setRepayNotice(jsonParser.getValueAsString(null));
    } else if ("repayNoticePic".equals(fieldName)) {
      instance.setRepayNoticePic(jsonParser.getValueAsString(null));
    } else if ("repayParams".equals(fieldName)) {
      instance.setRepayParams(jsonParser.getValueAsString(null));
    } else if ("secondaryPageWaitTime".equals(fieldName)) {
      instance.setSecondaryPageWaitTime(jsonParser.getValueAsInt());
    } else if ("secondaryPageWaitTimeMainPage".equals(fieldName)) {
      instance.setSecondaryPageWaitTimeMainPage(jsonParser.getValueAsInt());
    } else if ("templateNum".equals(fieldName)) {
      instance.setTemplateNum(jsonParser.getValueAsInt());
    } else if ("templateNumMainPage".equals(fieldName)) {
      instance.setTemplateNumMainPage(jsonParser.getValueAsInt());
    } else if ("viewModeList".equals(fieldName)) {
      // Same array handling as customEduChannelRange, with ModeBean elements.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ModeBean> collection1 = new ArrayList<ModeBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ModeBean item1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_MODEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setViewModeList(collection1);
      } else {
        instance.setViewModeList(null);
      }
    } else if ("viewModeRichedList".equals(fieldName)) {
      // Parsed exactly like viewModeList, but into a separate list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ModeBean> collection1 = new ArrayList<ModeBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ModeBean item1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_MODEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setViewModeRichedList(collection1);
      } else {
        instance.setViewModeRichedList(null);
      }
    } else if ("waitTime".equals(fieldName)) {
      instance.setWaitTime(jsonParser.getValueAsInt());
    } else if ("waitTimeMainPage".equals(fieldName)) {
      instance.setWaitTimeMainPage(jsonParser.getValueAsInt());
    } else if ("wechatIcon".equals(fieldName)) {
      instance.setWechatIcon(jsonParser.getValueAsString(null));
    } else if ("wechatParams".equals(fieldName)) {
      instance.setWechatParams(jsonParser.getValueAsString(null));
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, for a caller that has already opened
   * the enclosing object. Nested objects and list items are always written with their own braces.
   * Keys come out in the same alphabetical order that parseField tests them, though parse accepts
   * them in any order. object must not be null.
   */
  @Override
  public void serialize(SystemParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBlackHomeSwitch() != null) {
      jsonGenerator.writeStringField("blackHomeSwitch", object.getBlackHomeSwitch());
    }
    // getCategoryListId replaces a null or empty value with "0", so this key is written as "0"
    // even when nothing was set.
    if (object.getCategoryListId() != null) {
      jsonGenerator.writeStringField("categoryListId", object.getCategoryListId());
    }
    List<EduChannel> lslist1 = object.getCustomEduChannelRange();
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("customEduChannelRange");
      jsonGenerator.writeStartArray();
      // Null entries are dropped rather than written as JSON null, so a list parsed with null
      // elements comes back shorter after a round trip.
      for (EduChannel lslistItem1 : lslist1) {
        if (lslistItem1 != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_EDUCHANNEL__JSONOBJECTMAPPER.serialize(lslistItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getEduVipBalanceColor() != null) {
      jsonGenerator.writeStringField("eduVipBalanceColor", object.getEduVipBalanceColor());
    }
    // Int fields have no null state and are written unconditionally, defaults included, e.g.
    // naviNum as 30 on a fresh object.
    jsonGenerator.writeNumberField("eduVipBalanceTopMargin", object.getEduVipBalanceTopMargin());
    if (object.getFloatTabAdInterval() != null) {
      jsonGenerator.writeStringField("floatTabAdInterval", object.getFloatTabAdInterval());
    }
    if (object.getLogo() != null) {
      jsonGenerator.writeStringField("logo", object.getLogo());
    }
    if (object.getLogo2() != null) {
      jsonGenerator.writeStringField("logo2", object.getLogo2());
    }
    if (object.getNavMgmtEntranceInfo() != null) {
      jsonGenerator.writeFieldName("navMgmtEntranceInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_NAVMGMTENTRANCEINFO__JSONOBJECTMAPPER.serialize(object.getNavMgmtEntranceInfo(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("naviNum", object.getNaviNum());
    if (object.getPayNotice() != null) {
      jsonGenerator.writeStringField("payNotice", object.getPayNotice());
    }
    if (object.getPayNoticePic() != null) {
      jsonGenerator.writeStringField("payNoticePic", object.getPayNoticePic());
    }
    if (object.getPayParams() != null) {
      jsonGenerator.writeStringField("payParams", object.getPayParams());
    }
    if (object.getPreRequestConfigFV() != null) {
      jsonGenerator.writeFieldName("preRequestConfigFV");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PREREQUESTCONFIGFV__JSONOBJECTMAPPER.serialize(object.getPreRequestConfigFV(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("refreshInterval", object.getRefreshInterval());
    if (object.getRepayNotice() != null) {
      jsonGenerator.writeStringField("repayNotice", object.getRepayNotice());
    }
    if (object.getRepayNoticePic() != null) {
      jsonGenerator.writeStringField("repayNoticePic", object.getRepayNoticePic());
    }
    if (object.getRepayParams() != null) {
      jsonGenerator.writeStringField("repayParams", object.getRepayParams());
    }
    jsonGenerator.writeNumberField("secondaryPageWaitTime", object.getSecondaryPageWaitTime());
    jsonGenerator.writeNumberField("secondaryPageWaitTimeMainPage", object.getSecondaryPageWaitTimeMainPage());
    jsonGenerator.writeNumberField("templateNum", object.getTemplateNum());
    jsonGenerator.writeNumberField("templateNumMainPage", object.getTemplateNumMainPage());
    List<ModeBean> lslist6 = object.getViewModeList();
    if (lslist6 != null) {
      jsonGenerator.writeFieldName("viewModeList");
      jsonGenerator.writeStartArray();
      for (ModeBean lslistItem6 : lslist6) {
        if (lslistItem6 != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_MODEBEAN__JSONOBJECTMAPPER.serialize(lslistItem6, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ModeBean> lslist6_1 = object.getViewModeRichedList();
    if (lslist6_1 != null) {
      jsonGenerator.writeFieldName("viewModeRichedList");
      jsonGenerator.writeStartArray();
      for (ModeBean lslistItem6_1 : lslist6_1) {
        if (lslistItem6_1 != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_MODEBEAN__JSONOBJECTMAPPER.serialize(lslistItem6_1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("waitTime", object.getWaitTime());
    jsonGenerator.writeNumberField("waitTimeMainPage", object.getWaitTimeMainPage());
    if (object.getWechatIcon() != null) {
      jsonGenerator.writeStringField("wechatIcon", object.getWechatIcon());
    }
    if (object.getWechatParams() != null) {
      jsonGenerator.writeStringField("wechatParams", object.getWechatParams());
    }
    // Closes the object only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
