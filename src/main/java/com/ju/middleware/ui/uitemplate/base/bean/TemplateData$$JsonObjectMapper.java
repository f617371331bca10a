/*
 * Converts TemplateData to and from JSON through LoganSquare's JsonMapper on Jackson's streaming
 * parser and generator. parse checks that it is on an object, then walks it field by field and
 * hands each value to parseField, which matches the field name and calls the right setter or
 * field. serialize writes the same keys back. Nested item, column, title and sub-template values
 * go to mappers fetched once from LoganSquare and held in static fields. Sub-templates recurse
 * through a TemplateData mapper, so templates can nest to any depth.
 */
package com.ju.middleware.ui.uitemplate.base.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TemplateData$$JsonObjectMapper extends JsonMapper<TemplateData> {
  private static final JsonMapper<ItemBean> COM_JU_MIDDLEWARE_APP_ENV_TEMPLATE_ITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ItemBean.class);
  private static final JsonMapper<TemplateTitle> COM_JU_MIDDLEWARE_UI_UITEMPLATE_BASE_BEAN_TEMPLATETITLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(TemplateTitle.class);
  /**
   * Mapper for nested sub-templates, so each element of mSubTemplateDatas goes through the same
   * parse and serialize logic as its parent.
   */
  private static final JsonMapper<TemplateData> COM_JU_MIDDLEWARE_UI_UITEMPLATE_BASE_BEAN_TEMPLATEDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(TemplateData.class);
  private static final JsonMapper<ColumnShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ColumnShowBean.class);

  @Override
  public TemplateData parse(JsonParser jsonParser) throws IOException {
    TemplateData instance = new TemplateData();
    // A fresh parser has no current token yet, so step once and let the check below see the first
    // real token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar here gives null rather than an empty TemplateData, after its
    // content is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value token, and lets parseField consume that
    // value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField ignored an unknown key whose value is an object or array, this jumps to
      // that value's end, so the next nextToken lands on a field name. It does nothing for
      // scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TemplateData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auditFlag".equals(fieldName)) {
      instance.setAuditFlag(jsonParser.getValueAsInt());
    } else if ("auditSidebarId".equals(fieldName)) {
      instance.setAuditSidebarId(jsonParser.getValueAsLong());
    } else if ("columnId".equals(fieldName)) {
      // Passing null as the default makes non-string values such as a JSON object give null
      // instead of a made-up string.
      instance.setColumnId(jsonParser.getValueAsString(null));
    } else if ("displayMode".equals(fieldName)) {
      instance.setDisplayMode(jsonParser.getValueAsInt());
    } else if ("itemBeanList".equals(fieldName)) {
      // Only a JSON array builds a list; a JSON null or any other token sets the list to null.
      // Each element is added as the ItemBean mapper returns it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ItemBean> collection1 = new ArrayList<ItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ItemBean object = COM_JU_MIDDLEWARE_APP_ENV_TEMPLATE_ITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object);
        }
        instance.setItemBeanList(collection1);
      } else {
        instance.setItemBeanList(null);
      }
    } else if ("mAdUpdated".equals(fieldName)) {
      instance.setAdUpdated(jsonParser.getValueAsBoolean());
    } else if ("mDataColumns".equals(fieldName)) {
      instance.setDataColumns(COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("mSubTemplateDatas".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<TemplateData> collection1 = new ArrayList<TemplateData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TemplateData object = COM_JU_MIDDLEWARE_UI_UITEMPLATE_BASE_BEAN_TEMPLATEDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object);
        }
        // Elements are gathered in a list first because the count is unknown until END_ARRAY, then
        // copied into the array the setter takes. For example, [{...}, null] gives an array of
        // length 2 whose second slot is null, because parse returns null for a non-object.
        instance.setSubTemplateDatas(collection1.toArray(new TemplateData[collection1.size()]));
      } else {
        instance.setSubTemplateDatas(null);
      }
    } else if ("mTemplateId".equals(fieldName)) {
      // mTemplateId has no setter, so it is assigned directly.
      instance.mTemplateId = jsonParser.getValueAsInt();
    } else if ("needUpdatePlayStatus".equals(fieldName)) {
      instance.needUpdatePlayStatus = jsonParser.getValueAsBoolean();
    } else if ("showCarousel".equals(fieldName)) {
      instance.setShowCarousel(jsonParser.getValueAsBoolean());
    } else if ("supportDynamicVideo".equals(fieldName)) {
      instance.supportDynamicVideo = jsonParser.getValueAsBoolean();
    } else if ("title".equals(fieldName)) {
      instance.title = COM_JU_MIDDLEWARE_UI_UITEMPLATE_BASE_BEAN_TEMPLATETITLE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TemplateData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("auditFlag", object.getAuditFlag());
    jsonGenerator.writeNumberField("auditSidebarId", object.getAuditSidebarId());
    if (object.getColumnId() != null) {
      jsonGenerator.writeStringField("columnId", object.getColumnId());
    }
    jsonGenerator.writeNumberField("displayMode", object.getDisplayMode());
    java.util.List<ItemBean> lslist = object.getItemBeanList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("itemBeanList");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so a three-item list with a null in the middle comes out as a
      // two-element array.
      for (ItemBean lsElement : lslist) {
        if (lsElement != null) {
          COM_JU_MIDDLEWARE_APP_ENV_TEMPLATE_ITEMBEAN__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("mAdUpdated", object.isAdUpdated());
    if (object.getDataColumns() != null) {
      jsonGenerator.writeFieldName("mDataColumns");
      COM_JU_MIDDLEWARE_DATA_SHOWBEAN_COLUMNSHOWBEAN__JSONOBJECTMAPPER.serialize(object.getDataColumns(), jsonGenerator, true);
    }
    TemplateData[] lslist2 = object.getSubTemplateDatas();
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("mSubTemplateDatas");
      jsonGenerator.writeStartArray();
      // As with items, null sub-templates are dropped, so the array read back can be shorter than
      // the one written.
      for (TemplateData lsElement2 : lslist2) {
        if (lsElement2 != null) {
          COM_JU_MIDDLEWARE_UI_UITEMPLATE_BASE_BEAN_TEMPLATEDATA__JSONOBJECTMAPPER.serialize(lsElement2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The key matches the one parseField reads, so the template id survives a round trip.
    jsonGenerator.writeNumberField("mTemplateId", object.getTempLateId());
    jsonGenerator.writeBooleanField("needUpdatePlayStatus", object.needUpdatePlayStatus);
    jsonGenerator.writeBooleanField("showCarousel", object.isShowCarousel());
    jsonGenerator.writeBooleanField("supportDynamicVideo", object.supportDynamicVideo);
    if (object.getTitle() != null) {
      jsonGenerator.writeFieldName("title");
      COM_JU_MIDDLEWARE_UI_UITEMPLATE_BASE_BEAN_TEMPLATETITLE__JSONOBJECTMAPPER.serialize(object.getTitle(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
