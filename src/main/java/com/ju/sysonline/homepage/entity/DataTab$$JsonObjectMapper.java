/*
 * Converts DataTab objects to and from JSON by implementing the LoganSquare JsonMapper contract on
 * a Jackson streaming parser and generator. parse walks one JSON object key by key and hands each
 * value to parseField. parseField matches the key against a fixed set of names and stores the
 * value in the matching DataTab field. Nested objects and arrays go to the mappers of their own
 * types, held in static fields. serialize writes the same fields back under the same JSON keys, so
 * both directions share the JSON key names, not the Java field names.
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

public final class DataTab$$JsonObjectMapper extends JsonMapper<DataTab> {
  /**
   * Mappers for each nested type are looked up once through LoganSquare.mapperFor when this class
   * initializes. Every parse and serialize call shares them. Nested values are reached only
   * through these fields, so a new nested field type needs its own entry here.
   */
  private static final JsonMapper<DataTab.BangsInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB_BANGSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTab.BangsInfo.class);
  private static final JsonMapper<DataTab.UpVipMarketing> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB_UPVIPMARKETING__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTab.UpVipMarketing.class);
  private static final JsonMapper<DataTab.FoldNavigation> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB_FOLDNAVIGATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTab.FoldNavigation.class);
  private static final JsonMapper<DataTab.StaticLimitBreakNaviConfig> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB_STATICLIMITBREAKNAVICONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTab.StaticLimitBreakNaviConfig.class);
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);
  private static final JsonMapper<NavMgmtInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_NAVMGMTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(NavMgmtInfo.class);
  private static final JsonMapper<DataSideBar> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASIDEBAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSideBar.class);
  private static final JsonMapper<DataTab.NavigationIcon> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB_NAVIGATIONICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTab.NavigationIcon.class);

  /**
   * Returns a new DataTab filled from the object at the parser's position, or null when that
   * position holds anything other than an object. The parser may sit before the first token or on
   * START_OBJECT. On return it sits on the matching END_OBJECT, which is where a caller walking an
   * enclosing object or array expects it.
   */
  @Override
  public DataTab parse(JsonParser jsonParser) throws IOException {
    DataTab instance = new DataTab();
    // A fresh parser has no current token yet, so one step is taken to reach the first token. When
    // an enclosing mapper calls this, the parser already sits on the value and this step is
    // skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything that is not an object, such as JSON null, a string or an array, yields null. For an
    // array, skipChildren moves past the whole array so the caller resumes after it; for a scalar
    // it does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop ends on the END_OBJECT that closes this
    // object. An empty object {} therefore returns a DataTab holding only its default field
    // values.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key onto its value, which is where parseField expects the parser to stand.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For keys parseField ignores, this skips a nested object or array in full, so its inner
      // keys are not mistaken for keys of this tab. After a nested mapper has read up to its
      // closing token, or after a scalar, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Stores one value into instance according to its JSON key; unknown keys fall through every
   * branch and are ignored. Several keys land in fields with other names: bgPic in
   * contentBackground, naviLeftIconImage in selectBgUrl, pic in unFocusBgUrl, naviFocusIconImage
   * in tabPic and naviIconWidth in width. A key that appears twice is stored twice, so the last
   * occurrence wins.
   */
  @Override
  public void parseField(DataTab instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adPosBgId".equals(fieldName)) {
      // getValueAsString(null) turns JSON null, objects and arrays into null and renders numbers
      // and booleans as text. For example, adPosBgId: 12 is stored as the string "12".
      instance.adPosBgId = jsonParser.getValueAsString(null);
    } else if ("adPosFloatId".equals(fieldName)) {
      instance.adPosFloatId = jsonParser.getValueAsString(null);
    } else if ("adPosId".equals(fieldName)) {
      instance.adPosId = jsonParser.getValueAsString(null);
    } else if ("auditFlag".equals(fieldName)) {
      // getValueAsInt parses numeric strings and falls back to 0 for null or for text that is not
      // a number. For example, auditFlag: "2" becomes 2 and auditFlag: null becomes 0.
      instance.auditFlag = jsonParser.getValueAsInt();
    } else if ("bangsInfo".equals(fieldName)) {
      // The nested mapper receives the parser positioned on the value. A JSON null or any
      // non-object value makes it return null, which clears bangsInfo.
      instance.bangsInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB_BANGSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("belongTypeName".equals(fieldName)) {
      instance.belongTypeName = jsonParser.getValueAsString(null);
    } else if ("bgColor".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("chanBackImage".equals(fieldName)) {
      instance.chanBackImage = jsonParser.getValueAsString(null);
    } else if ("chanDefaultBackImage".equals(fieldName)) {
      instance.chanDefaultBackImage = jsonParser.getValueAsString(null);
    } else if ("bgPic".equals(fieldName)) {
      // The JSON key bgPic fills contentBackground, and serialize writes it back under bgPic, so a
      // key rename must change both places.
      instance.contentBackground = jsonParser.getValueAsString(null);
    } else if ("sideBarCursorIcon".equals(fieldName)) {
      instance.cursorIcon = jsonParser.getValueAsString(null);
    } else if ("default".equals(fieldName)) {
      // default is a Java keyword and cannot name a field, so the JSON key default is stored in
      // defaultValue.
      instance.defaultValue = jsonParser.getValueAsInt();
    } else if ("foldNavigation".equals(fieldName)) {
      instance.foldNavigation = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB_FOLDNAVIGATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("hasSideBar".equals(fieldName)) {
      instance.hasSideBar = jsonParser.getValueAsInt();
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsInt();
    } else if ("jumpInfo".equals(fieldName)) {
      // The jumpInfo object is handed to the DataTile mapper, and whatever it returns replaces the
      // field.
      instance.jumpInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mFirstSideBarId".equals(fieldName)) {
      // The JSON key keeps the m prefix and is read as a long.
      instance.mFirstSideBarId = jsonParser.getValueAsLong();
    } else if ("navMgmtInfo".equals(fieldName)) {
      instance.navMgmtInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_NAVMGMTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("naviGroup".equals(fieldName)) {
      instance.naviGroup = jsonParser.getValueAsString(null);
    } else if ("naviHeaderColour".equals(fieldName)) {
      instance.naviHeaderColour = jsonParser.getValueAsString(null);
    } else if ("naviHeaderImage".equals(fieldName)) {
      instance.naviHeaderImage = jsonParser.getValueAsString(null);
    } else if ("navigationIcon".equals(fieldName)) {
      instance.navigationIcon = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB_NAVIGATIONICON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("secondBackImage".equals(fieldName)) {
      instance.secondBackImage = jsonParser.getValueAsString(null);
    } else if ("naviLeftIconImage".equals(fieldName)) {
      instance.selectBgUrl = jsonParser.getValueAsString(null);
    } else if ("showTab".equals(fieldName)) {
      instance.showTab = jsonParser.getValueAsInt();
    } else if ("sideBarVisible".equals(fieldName)) {
      instance.sideBarVisible = jsonParser.getValueAsInt();
    } else if ("sideBars".equals(fieldName)) {
      // Only a JSON array builds a value. Each pass moves onto the next element and hands it to
      // the DataSideBar mapper, stopping at the array's END_ARRAY. An empty array [] gives a
      // zero-length array, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataSideBar> list = new ArrayList<DataSideBar>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASIDEBAR__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // Every value the element mapper returns, null included, is kept, so the Java array has as
        // many entries as the JSON array.
        instance.sideBars = (DataSideBar[]) list.toArray(new DataSideBar[list.size()]);
      } else {
        // Any other value, JSON null or an object included, clears the field. An object value is
        // then skipped whole by skipChildren in parse.
        instance.sideBars = null;
      }
    } else if ("smallBgPic".equals(fieldName)) {
      instance.smallBgPic = jsonParser.getValueAsString(null);
    } else if ("staticLimitBreakNaviConfig".equals(fieldName)) {
      // Same array handling as sideBars. An element that is not an object becomes a null entry,
      // because the config mapper's parse returns null for non-object tokens.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataTab.StaticLimitBreakNaviConfig> list = new ArrayList<DataTab.StaticLimitBreakNaviConfig>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB_STATICLIMITBREAKNAVICONFIG__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.staticLimitBreakNaviConfig = (DataTab.StaticLimitBreakNaviConfig[]) list.toArray(new DataTab.StaticLimitBreakNaviConfig[list.size()]);
      } else {
        instance.staticLimitBreakNaviConfig = null;
      }
    } else if ("subType".equals(fieldName)) {
      instance.subType = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      // The JSON key id is read as a long into tabId, so a numeric string such as "1024" becomes
      // 1024.
      instance.tabId = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.tabName = jsonParser.getValueAsString(null);
    } else if ("naviFocusIconImage".equals(fieldName)) {
      instance.tabPic = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.tabType = jsonParser.getValueAsLong();
    } else if ("typeName".equals(fieldName)) {
      instance.tabTypeName = jsonParser.getValueAsString(null);
    } else if ("titleColorSwitch".equals(fieldName)) {
      instance.titleColorSwitch = jsonParser.getValueAsInt();
    } else if ("titleFocusForColor".equals(fieldName)) {
      instance.titleFocusForColor = jsonParser.getValueAsString(null);
    } else if ("titleFocusLeftColor".equals(fieldName)) {
      instance.titleFocusLeftColor = jsonParser.getValueAsString(null);
    } else if ("titleFocusRightColor".equals(fieldName)) {
      instance.titleFocusRightColor = jsonParser.getValueAsString(null);
    } else if ("pic".equals(fieldName)) {
      instance.unFocusBgUrl = jsonParser.getValueAsString(null);
    } else if ("upVipMarketing".equals(fieldName)) {
      instance.upVipMarketing = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB_UPVIPMARKETING__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("naviIconWidth".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  /**
   * Writes the tab's fields as JSON keys. With writeStartAndEnd false, only the key-value pairs
   * are written, so a caller can place them inside an object it has already opened. Nested objects
   * are always written with their own braces. Keys appear in the alphabetical order of the Java
   * field names, not of the JSON keys.
   */
  @Override
  public void serialize(DataTab object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // String and object fields are omitted when null, so after a round trip a missing key and a
    // JSON null look the same.
    if (object.adPosBgId != null) {
      jsonGenerator.writeStringField("adPosBgId", object.adPosBgId);
    }
    if (object.adPosFloatId != null) {
      jsonGenerator.writeStringField("adPosFloatId", object.adPosFloatId);
    }
    if (object.adPosId != null) {
      jsonGenerator.writeStringField("adPosId", object.adPosId);
    }
    // Primitive fields are written unconditionally. A DataTab parsed from {} still serializes
    // auditFlag as 0, and sideBarVisible and showTab as 1 from their field initializers.
    jsonGenerator.writeNumberField("auditFlag", object.auditFlag);
    if (object.bangsInfo != null) {
      // The key is written here, and the nested mapper is told to write its own braces, producing
      // bangsInfo: {...}.
      jsonGenerator.writeFieldName("bangsInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB_BANGSINFO__JSONOBJECTMAPPER.serialize(object.bangsInfo, jsonGenerator, true);
    }
    if (object.belongTypeName != null) {
      jsonGenerator.writeStringField("belongTypeName", object.belongTypeName);
    }
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bgColor", object.bgColor);
    }
    if (object.chanBackImage != null) {
      jsonGenerator.writeStringField("chanBackImage", object.chanBackImage);
    }
    if (object.chanDefaultBackImage != null) {
      jsonGenerator.writeStringField("chanDefaultBackImage", object.chanDefaultBackImage);
    }
    if (object.contentBackground != null) {
      jsonGenerator.writeStringField("bgPic", object.contentBackground);
    }
    if (object.cursorIcon != null) {
      jsonGenerator.writeStringField("sideBarCursorIcon", object.cursorIcon);
    }
    jsonGenerator.writeNumberField("default", object.defaultValue);
    if (object.foldNavigation != null) {
      jsonGenerator.writeFieldName("foldNavigation");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB_FOLDNAVIGATION__JSONOBJECTMAPPER.serialize(object.foldNavigation, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("hasSideBar", object.hasSideBar);
    jsonGenerator.writeNumberField("index", object.index);
    if (object.jumpInfo != null) {
      jsonGenerator.writeFieldName("jumpInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(object.jumpInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("mFirstSideBarId", object.mFirstSideBarId);
    if (object.navMgmtInfo != null) {
      jsonGenerator.writeFieldName("navMgmtInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_NAVMGMTINFO__JSONOBJECTMAPPER.serialize(object.navMgmtInfo, jsonGenerator, true);
    }
    if (object.naviGroup != null) {
      jsonGenerator.writeStringField("naviGroup", object.naviGroup);
    }
    if (object.naviHeaderColour != null) {
      jsonGenerator.writeStringField("naviHeaderColour", object.naviHeaderColour);
    }
    if (object.naviHeaderImage != null) {
      jsonGenerator.writeStringField("naviHeaderImage", object.naviHeaderImage);
    }
    if (object.navigationIcon != null) {
      jsonGenerator.writeFieldName("navigationIcon");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB_NAVIGATIONICON__JSONOBJECTMAPPER.serialize(object.navigationIcon, jsonGenerator, true);
    }
    if (object.secondBackImage != null) {
      jsonGenerator.writeStringField("secondBackImage", object.secondBackImage);
    }
    if (object.selectBgUrl != null) {
      jsonGenerator.writeStringField("naviLeftIconImage", object.selectBgUrl);
    }
    jsonGenerator.writeNumberField("showTab", object.showTab);
    jsonGenerator.writeNumberField("sideBarVisible", object.sideBarVisible);
    // The array is read into a local once and checked for null. A null array omits the key, while
    // an empty array writes sideBars: [].
    DataSideBar[] lsideBars = object.sideBars;
    if (lsideBars != null) {
      jsonGenerator.writeFieldName("sideBars");
      jsonGenerator.writeStartArray();
      for (DataSideBar sideBar : lsideBars) {
        // Null elements are dropped rather than written as JSON null. An array holding a, null, b
        // serializes as two objects and parses back with length 2.
        if (sideBar != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASIDEBAR__JSONOBJECTMAPPER.serialize(sideBar, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.smallBgPic != null) {
      jsonGenerator.writeStringField("smallBgPic", object.smallBgPic);
    }
    // Same handling as sideBars: a null array omits the key, and null elements are dropped.
    DataTab.StaticLimitBreakNaviConfig[] lstaticLimitBreakNaviConfig = object.staticLimitBreakNaviConfig;
    if (lstaticLimitBreakNaviConfig != null) {
      jsonGenerator.writeFieldName("staticLimitBreakNaviConfig");
      jsonGenerator.writeStartArray();
      for (DataTab.StaticLimitBreakNaviConfig staticLimitBreakNaviConfig : lstaticLimitBreakNaviConfig) {
        if (staticLimitBreakNaviConfig != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB_STATICLIMITBREAKNAVICONFIG__JSONOBJECTMAPPER.serialize(staticLimitBreakNaviConfig, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("subType", object.subType);
    // tabId goes out under the JSON key id, the key parseField reads it from.
    jsonGenerator.writeNumberField("id", object.tabId);
    if (object.tabName != null) {
      jsonGenerator.writeStringField("name", object.tabName);
    }
    if (object.tabPic != null) {
      jsonGenerator.writeStringField("naviFocusIconImage", object.tabPic);
    }
    jsonGenerator.writeNumberField("type", object.tabType);
    if (object.tabTypeName != null) {
      jsonGenerator.writeStringField("typeName", object.tabTypeName);
    }
    jsonGenerator.writeNumberField("titleColorSwitch", object.titleColorSwitch);
    if (object.titleFocusForColor != null) {
      jsonGenerator.writeStringField("titleFocusForColor", object.titleFocusForColor);
    }
    if (object.titleFocusLeftColor != null) {
      jsonGenerator.writeStringField("titleFocusLeftColor", object.titleFocusLeftColor);
    }
    if (object.titleFocusRightColor != null) {
      jsonGenerator.writeStringField("titleFocusRightColor", object.titleFocusRightColor);
    }
    if (object.unFocusBgUrl != null) {
      jsonGenerator.writeStringField("pic", object.unFocusBgUrl);
    }
    if (object.upVipMarketing != null) {
      jsonGenerator.writeFieldName("upVipMarketing");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB_UPVIPMARKETING__JSONOBJECTMAPPER.serialize(object.upVipMarketing, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("naviIconWidth", object.width);
    // Closes the object only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
