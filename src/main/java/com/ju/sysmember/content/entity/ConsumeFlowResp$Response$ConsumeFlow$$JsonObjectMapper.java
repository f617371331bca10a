/*
 * Converts one ConsumeFlow record, a set of string and int members plus four nested objects,
 * between JSON and objects. parse iterates the members of one object. parseField dispatches on the
 * exact, case-sensitive member name: it reads strings and ints directly and hands mainButtonInfo,
 * orderDesc, orderExtendInfo and orderStatusInfo to the mappers held in the static fields.
 * serialize writes the same members in alphabetical order, leaving out null references but always
 * writing the int members.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow;
import com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow.MainButtonInfo;
import com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow.OrderDesc;
import com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow.OrderExtendInfo;
import com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow.OrderStatusInfo;

import java.io.IOException;

public final class ConsumeFlowResp$Response$ConsumeFlow$$JsonObjectMapper extends JsonMapper<ConsumeFlow> {
  /**
   * Each of the four nested mappers is obtained once at class load and shared by parse and
   * serialize.
   */
  private static final JsonMapper<MainButtonInfo> COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_MAINBUTTONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MainButtonInfo.class);
  private static final JsonMapper<OrderExtendInfo> COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_ORDEREXTENDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(OrderExtendInfo.class);
  private static final JsonMapper<OrderDesc> COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_ORDERDESC__JSONOBJECTMAPPER = LoganSquare.mapperFor(OrderDesc.class);
  private static final JsonMapper<OrderStatusInfo> COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_ORDERSTATUSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(OrderStatusInfo.class);

  @Override
  public ConsumeFlow parse(JsonParser jsonParser) throws IOException {
    ConsumeFlow instance = new ConsumeFlow();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null inside consumeFlowList, is skipped and
    // returns null. That null becomes a null list element in the caller.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Members are read until the closing brace of this object, so nested objects must be fully
    // consumed by the time control returns here.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // This moves from the member name to its value, so parseField always sees the value token
      // and not the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips object or array values of names that parseField ignored. It does nothing after
      // a nested mapper has already consumed its object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ConsumeFlow instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are compared exactly, so "ImgUrl" matches nothing, and its value is simply skipped by
    // parse.
    if ("imgUrl".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null and for objects or arrays. Numbers and
      // booleans come back as their text, so true becomes "true".
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("mainButtonInfo".equals(fieldName)) {
      // The nested mapper leaves mainButtonInfo null when the value is not an object.
      instance.mainButtonInfo = COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_MAINBUTTONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mainButtonInfoH5".equals(fieldName)) {
      instance.mainButtonInfoH5 = jsonParser.getValueAsString(null);
    } else if ("orderAmount".equals(fieldName)) {
      // The amount is kept as a string, so a JSON number here is stored as text and never
      // converted to a numeric type.
      instance.orderAmount = jsonParser.getValueAsString(null);
    } else if ("orderDate".equals(fieldName)) {
      instance.orderDate = jsonParser.getValueAsString(null);
    } else if ("orderDesc".equals(fieldName)) {
      instance.orderDesc = COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_ORDERDESC__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("orderExtendInfo".equals(fieldName)) {
      instance.orderExtendInfo = COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_ORDEREXTENDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("orderId".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    } else if ("orderPayType".equals(fieldName)) {
      // getValueAsInt gives 3 for "3", 2 for 2.7, and 0 for JSON null or a non-numeric string. The
      // same holds for orderRefNo, productCode, userId and userType.
      instance.orderPayType = jsonParser.getValueAsInt();
    } else if ("orderRefNo".equals(fieldName)) {
      instance.orderRefNo = jsonParser.getValueAsInt();
    } else if ("orderStatusInfo".equals(fieldName)) {
      instance.orderStatusInfo = COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_ORDERSTATUSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("orderTitle".equals(fieldName)) {
      instance.orderTitle = jsonParser.getValueAsString(null);
    } else if ("orderUrl".equals(fieldName)) {
      instance.orderUrl = jsonParser.getValueAsString(null);
    } else if ("packageName".equals(fieldName)) {
      instance.packageName = jsonParser.getValueAsString(null);
    } else if ("payPlatform".equals(fieldName)) {
      instance.payPlatform = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsInt();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("subButtonInfoH5".equals(fieldName)) {
      instance.subButtonInfoH5 = jsonParser.getValueAsString(null);
    } else if ("userId".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    } else if ("userType".equals(fieldName)) {
      instance.userType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ConsumeFlow object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each string member is written only when non-null, so a record parsed from {} writes none of
    // them.
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("imgUrl", object.imgUrl);
    }
    if (object.mainButtonInfo != null) {
      jsonGenerator.writeFieldName("mainButtonInfo");
      COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_MAINBUTTONINFO__JSONOBJECTMAPPER.serialize(object.mainButtonInfo, jsonGenerator, true);
    }
    if (object.mainButtonInfoH5 != null) {
      jsonGenerator.writeStringField("mainButtonInfoH5", object.mainButtonInfoH5);
    }
    if (object.orderAmount != null) {
      jsonGenerator.writeStringField("orderAmount", object.orderAmount);
    }
    if (object.orderDate != null) {
      jsonGenerator.writeStringField("orderDate", object.orderDate);
    }
    if (object.orderDesc != null) {
      jsonGenerator.writeFieldName("orderDesc");
      COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_ORDERDESC__JSONOBJECTMAPPER.serialize(object.orderDesc, jsonGenerator, true);
    }
    if (object.orderExtendInfo != null) {
      jsonGenerator.writeFieldName("orderExtendInfo");
      COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_ORDEREXTENDINFO__JSONOBJECTMAPPER.serialize(object.orderExtendInfo, jsonGenerator, true);
    }
    if (object.orderId != null) {
      jsonGenerator.writeStringField("orderId", object.orderId);
    }
    // Int members have no null state and are always written. A record parsed from JSON that lacked
    // orderPayType writes "orderPayType":0.
    jsonGenerator.writeNumberField("orderPayType", object.orderPayType);
    jsonGenerator.writeNumberField("orderRefNo", object.orderRefNo);
    if (object.orderStatusInfo != null) {
      jsonGenerator.writeFieldName("orderStatusInfo");
      COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_ORDERSTATUSINFO__JSONOBJECTMAPPER.serialize(object.orderStatusInfo, jsonGenerator, true);
    }
    if (object.orderTitle != null) {
      jsonGenerator.writeStringField("orderTitle", object.orderTitle);
    }
    if (object.orderUrl != null) {
      jsonGenerator.writeStringField("orderUrl", object.orderUrl);
    }
    if (object.packageName != null) {
      jsonGenerator.writeStringField("packageName", object.packageName);
    }
    if (object.payPlatform != null) {
      jsonGenerator.writeStringField("payPlatform", object.payPlatform);
    }
    // productCode is written unconditionally for the same reason, placed between the payPlatform
    // and status members.
    jsonGenerator.writeNumberField("productCode", object.productCode);
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.subButtonInfoH5 != null) {
      jsonGenerator.writeStringField("subButtonInfoH5", object.subButtonInfoH5);
    }
    // userId and userType close the object. With writeStartAndEnd false, the caller must have
    // opened the object and must close it.
    jsonGenerator.writeNumberField("userId", object.userId);
    jsonGenerator.writeNumberField("userType", object.userType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
