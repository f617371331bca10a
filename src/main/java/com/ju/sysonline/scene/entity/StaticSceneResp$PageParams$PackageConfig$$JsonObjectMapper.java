/*
 * Maps PackageConfig, a flat object of prompt texts, image values and two integer counters, to and
 * from JSON. parse loops over the members of one object and sends each name and value to
 * parseField. parseField tests the name against a fixed chain and stores the value as a string, or
 * as an int for popNum and showQRCodeOnceAck. serialize writes string fields only when they are
 * non-null but always writes both ints. The output therefore always holds popNum and
 * showQRCodeOnceAck, even when the input lacked them.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$PackageConfig$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.PackageConfig> {

  @Override
  public StaticSceneResp.PageParams.PackageConfig parse(JsonParser jsonParser) throws IOException {
    com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.PackageConfig instance = new com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.PackageConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass moves to a FIELD_NAME, reads it, then moves onto the value before delegating. The
    // value must be the current token when parseField runs, because parseField reads it without
    // advancing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField did not read. For scalar values this does
      // nothing, so the next loop step reaches the following member name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParams.PackageConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The chain is tested in alphabetical order and the first exact, case-sensitive match wins. An
    // unknown name falls through every test and is dropped; a repeated name keeps its last value.
    if ("autopayQRCodeAfterOk".equals(fieldName)) {
      instance.autopayQRCodeAfterOk = jsonParser.getValueAsString(null);
    }
    else if ("autopayQRCodeFloatImg".equals(fieldName)) {
      instance.autopayQRCodeFloatImg = jsonParser.getValueAsString(null);
    }
    else if ("buyedVipInfoTopic".equals(fieldName)) {
      instance.buyedVipInfoTopic = jsonParser.getValueAsString(null);
    }
    else if ("consultCSMsg".equals(fieldName)) {
      instance.consultCSMsg = jsonParser.getValueAsString(null);
    }
    else if ("couponGiftPrompt".equals(fieldName)) {
      instance.couponGiftPrompt = jsonParser.getValueAsString(null);
    }
    else if ("goodsReceivePrompt".equals(fieldName)) {
      instance.goodsReceivePrompt = jsonParser.getValueAsString(null);
    }
    else if ("kugouVipReceivePrompt".equals(fieldName)) {
      instance.kugouVipReceivePrompt = jsonParser.getValueAsString(null);
    }
    else if ("lotteryPrompt".equals(fieldName)) {
      instance.lotteryPrompt = jsonParser.getValueAsString(null);
    }
    else if ("musicBindKugoPrompt".equals(fieldName)) {
      instance.musicBindKugoPrompt = jsonParser.getValueAsString(null);
    }
    else if ("nextMonthGiftPrompt".equals(fieldName)) {
      instance.nextMonthGiftPrompt = jsonParser.getValueAsString(null);
    }
    else if ("popNum".equals(fieldName)) {
      // getValueAsInt converts what it can: "popNum": "3" gives 3. A JSON null, a non-numeric
      // string or a nested value gives the default 0, which cannot be told apart from an explicit
      // 0.
      instance.popNum = jsonParser.getValueAsInt();
    }
    else if ("popSwitch".equals(fieldName)) {
      instance.popSwitch = jsonParser.getValueAsString(null);
    }
    else if ("qiyiVipReceivePrompt".equals(fieldName)) {
      instance.qiyiVipReceivePrompt = jsonParser.getValueAsString(null);
    }
    else if ("receiveNextPrompt".equals(fieldName)) {
      instance.receiveNextPrompt = jsonParser.getValueAsString(null);
    }
    else if ("receiveVipPrompt".equals(fieldName)) {
      instance.receiveVipPrompt = jsonParser.getValueAsString(null);
    }
    else if ("showQRCodeOnceAck".equals(fieldName)) {
      // This counter follows the same int rule as popNum, so a missing or unreadable value ends up
      // 0.
      instance.showQRCodeOnceAck = jsonParser.getValueAsInt();
    }
    else if ("tencentRetainPrompt".equals(fieldName)) {
      instance.tencentRetainPrompt = jsonParser.getValueAsString(null);
    }
    else if ("unReceivedGiftScript".equals(fieldName)) {
      instance.unReceivedGiftScript = jsonParser.getValueAsString(null);
    }
    else if ("vipCardAuthorizationTips".equals(fieldName)) {
      instance.vipCardAuthorizationTips = jsonParser.getValueAsString(null);
    }
    else if ("vipCardBackgroundImage".equals(fieldName)) {
      instance.vipCardBackgroundImage = jsonParser.getValueAsString(null);
    }
    else if ("vipCardGuideImage".equals(fieldName)) {
      instance.vipCardGuideImage = jsonParser.getValueAsString(null);
    }
    else if ("vipCardQRCodeTips".equals(fieldName)) {
      instance.vipCardQRCodeTips = jsonParser.getValueAsString(null);
    }
    else if ("vipCardSlogan".equals(fieldName)) {
      instance.vipCardSlogan = jsonParser.getValueAsString(null);
    }
    else if ("vipOfflineScriptImg".equals(fieldName)) {
      instance.vipOfflineScriptImg = jsonParser.getValueAsString(null);
    }
    else if ("vipOfflineScriptImgOnFocus".equals(fieldName)) {
      // This is the last name in the chain; a name that is not matched here leaves the instance
      // unchanged.
      instance.vipOfflineScriptImgOnFocus = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.PackageConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the members are written into an object the caller opened, and the caller must
    // close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every string field uses the same guard: a null value writes no member, so the output has
    // only the fields that were set.
    if (object.autopayQRCodeAfterOk != null) {
      jsonGenerator.writeStringField("autopayQRCodeAfterOk", object.autopayQRCodeAfterOk);
    }
    if (object.autopayQRCodeFloatImg != null) {
      jsonGenerator.writeStringField("autopayQRCodeFloatImg", object.autopayQRCodeFloatImg);
    }
    if (object.buyedVipInfoTopic != null) {
      jsonGenerator.writeStringField("buyedVipInfoTopic", object.buyedVipInfoTopic);
    }
    if (object.consultCSMsg != null) {
      jsonGenerator.writeStringField("consultCSMsg", object.consultCSMsg);
    }
    if (object.couponGiftPrompt != null) {
      jsonGenerator.writeStringField("couponGiftPrompt", object.couponGiftPrompt);
    }
    if (object.goodsReceivePrompt != null) {
      jsonGenerator.writeStringField("goodsReceivePrompt", object.goodsReceivePrompt);
    }
    if (object.kugouVipReceivePrompt != null) {
      jsonGenerator.writeStringField("kugouVipReceivePrompt", object.kugouVipReceivePrompt);
    }
    if (object.lotteryPrompt != null) {
      jsonGenerator.writeStringField("lotteryPrompt", object.lotteryPrompt);
    }
    if (object.musicBindKugoPrompt != null) {
      jsonGenerator.writeStringField("musicBindKugoPrompt", object.musicBindKugoPrompt);
    }
    if (object.nextMonthGiftPrompt != null) {
      jsonGenerator.writeStringField("nextMonthGiftPrompt", object.nextMonthGiftPrompt);
    }
    // An int cannot be null, so popNum is written unconditionally. An input without popNum
    // therefore serializes as "popNum":0, and parsing that output gives the same value back.
    jsonGenerator.writeNumberField("popNum", object.popNum);
    if (object.popSwitch != null) {
      jsonGenerator.writeStringField("popSwitch", object.popSwitch);
    }
    if (object.qiyiVipReceivePrompt != null) {
      jsonGenerator.writeStringField("qiyiVipReceivePrompt", object.qiyiVipReceivePrompt);
    }
    if (object.receiveNextPrompt != null) {
      jsonGenerator.writeStringField("receiveNextPrompt", object.receiveNextPrompt);
    }
    if (object.receiveVipPrompt != null) {
      jsonGenerator.writeStringField("receiveVipPrompt", object.receiveVipPrompt);
    }
    // showQRCodeOnceAck is likewise always written, between receiveVipPrompt and
    // tencentRetainPrompt, so the member order follows the parseField chain.
    jsonGenerator.writeNumberField("showQRCodeOnceAck", object.showQRCodeOnceAck);
    if (object.tencentRetainPrompt != null) {
      jsonGenerator.writeStringField("tencentRetainPrompt", object.tencentRetainPrompt);
    }
    if (object.unReceivedGiftScript != null) {
      jsonGenerator.writeStringField("unReceivedGiftScript", object.unReceivedGiftScript);
    }
    if (object.vipCardAuthorizationTips != null) {
      jsonGenerator.writeStringField("vipCardAuthorizationTips", object.vipCardAuthorizationTips);
    }
    if (object.vipCardBackgroundImage != null) {
      jsonGenerator.writeStringField("vipCardBackgroundImage", object.vipCardBackgroundImage);
    }
    if (object.vipCardGuideImage != null) {
      jsonGenerator.writeStringField("vipCardGuideImage", object.vipCardGuideImage);
    }
    if (object.vipCardQRCodeTips != null) {
      jsonGenerator.writeStringField("vipCardQRCodeTips", object.vipCardQRCodeTips);
    }
    if (object.vipCardSlogan != null) {
      jsonGenerator.writeStringField("vipCardSlogan", object.vipCardSlogan);
    }
    if (object.vipOfflineScriptImg != null) {
      jsonGenerator.writeStringField("vipOfflineScriptImg", object.vipOfflineScriptImg);
    }
    if (object.vipOfflineScriptImgOnFocus != null) {
      jsonGenerator.writeStringField("vipOfflineScriptImgOnFocus", object.vipOfflineScriptImgOnFocus);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
