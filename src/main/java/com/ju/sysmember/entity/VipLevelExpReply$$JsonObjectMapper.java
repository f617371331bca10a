/*
 * Converts a VipLevelExpReply to and from JSON through Jackson streaming tokens, as a LoganSquare
 * JsonMapper. parse walks the fields of one object and hands each name, with the parser placed on
 * its value, to parseField. parseField matches the name against a fixed set of keys and calls the
 * matching setter, and it ignores unknown keys. serialize writes the same keys back through the
 * getters, leaving out null strings but always writing the numeric fields.
 */
package com.ju.sysmember.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipLevelExpReply$$JsonObjectMapper extends JsonMapper<VipLevelExpReply> {

	@Override
	public VipLevelExpReply parse(JsonParser jsonParser) throws IOException {
		VipLevelExpReply instance = new VipLevelExpReply();
		// A parser that has not yet been advanced has no current token, so it is stepped once and
		// the check below then sees the first token of the value.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than an object, such as a JSON null or an array, is skipped whole and
		// gives null rather than an empty instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Steps from the field name to its value, because parseField reads the current token
			// as the value.
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Passes over a nested object or array value, such as an unknown key holding an array,
			// so the loop resumes at the next field name; for a scalar value it does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(VipLevelExpReply instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("errorCode".equals(fieldName)) {
			// getValueAsString(null) gives null for a JSON null or a non-scalar value, and gives
			// the text of a number, so {"errorCode":5} stores "5".
			instance.setErrorCode(jsonParser.getValueAsString(null));
		} else if ("errorDesc".equals(fieldName)) {
			instance.setErrorDesc(jsonParser.getValueAsString(null));
		} else if ("expValue".equals(fieldName)) {
			// getValueAsInt gives 0 when the value cannot be converted, so "expValue":"abc" stores
			// 0.
			instance.setExpValue(jsonParser.getValueAsInt());
		} else if ("initTime".equals(fieldName)) {
			instance.setInitTime(jsonParser.getValueAsLong());
		} else if ("resultCode".equals(fieldName)) {
			instance.setResultCode(jsonParser.getValueAsInt());
		} else if ("textIcon".equals(fieldName)) {
			instance.setTextIcon(jsonParser.getValueAsString(null));
		} else if ("upLevelTextIcon".equals(fieldName)) {
			instance.setUpLevelTextIcon(jsonParser.getValueAsString(null));
		} else if ("upVipLevel".equals(fieldName)) {
			instance.setUpVipLevel(jsonParser.getValueAsString(null));
		} else if ("upVipLevelName".equals(fieldName)) {
			instance.setUpVipLevelName(jsonParser.getValueAsString(null));
		} else if ("upgradeExp".equals(fieldName)) {
			instance.setUpgradeExp(jsonParser.getValueAsInt());
		} else if ("vipDrawable".equals(fieldName)) {
			instance.setVipDrawable(jsonParser.getValueAsInt());
		} else if ("vipLevel".equals(fieldName)) {
			instance.setVipLevel(jsonParser.getValueAsString(null));
		} else if ("vipName".equals(fieldName)) {
			instance.setVipName(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(VipLevelExpReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// Passing false lets a caller write these fields into an object it has already opened and
		// will close itself.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// A null string is left out rather than written as JSON null, so parsing this output
		// leaves that field null again.
		if (object.getErrorCode() != null) {
			jsonGenerator.writeStringField("errorCode", object.getErrorCode());
		}
		if (object.getErrorDesc() != null) {
			jsonGenerator.writeStringField("errorDesc", object.getErrorDesc());
		}
		// Primitive fields have no null state, so they are always written, including resultCode's
		// Integer.MIN_VALUE default.
		jsonGenerator.writeNumberField("expValue", object.getExpValue());
		jsonGenerator.writeNumberField("initTime", object.getInitTime());
		jsonGenerator.writeNumberField("resultCode", object.getResultCode());
		if (object.getTextIcon() != null) {
			jsonGenerator.writeStringField("textIcon", object.getTextIcon());
		}
		if (object.getUpLevelTextIcon() != null) {
			jsonGenerator.writeStringField("upLevelTextIcon", object.getUpLevelTextIcon());
		}
		if (object.getUpVipLevel() != null) {
			jsonGenerator.writeStringField("upVipLevel", object.getUpVipLevel());
		}
		if (object.getUpVipLevelName() != null) {
			jsonGenerator.writeStringField("upVipLevelName", object.getUpVipLevelName());
		}
		jsonGenerator.writeNumberField("upgradeExp", object.getUpgradeExp());
		jsonGenerator.writeNumberField("vipDrawable", object.getVipDrawable());
		if (object.getVipLevel() != null) {
			jsonGenerator.writeStringField("vipLevel", object.getVipLevel());
		}
		if (object.getVipName() != null) {
			jsonGenerator.writeStringField("vipName", object.getVipName());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
