/*
 * Maps the flat AccountDetailInfo JSON object, which holds profile fields plus resultCode,
 * errorCode and errorDesc, onto the public fields of AccountDetailInfo and back. parse walks the
 * keys and calls parseField for each one, which matches the key against a fixed chain of names;
 * keys it does not match are ignored, and any nested value under them is skipped. serialize writes
 * string fields only when they are non-null but writes every numeric field, so parsing its own
 * output restores the same values.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountDetailInfo$$JsonObjectMapper extends JsonMapper<AccountDetailInfo> {
	

	@Override
	public AccountDetailInfo parse(JsonParser jsonParser) throws IOException {
		AccountDetailInfo instance = new AccountDetailInfo();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A top-level null or array gives null rather than an empty AccountDetailInfo.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Moves from the key token onto its value, so parseField reads the value and not the
			// name.
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// If the value was an object or array, for example under an unknown key or a string
			// field, this jumps to its closing token so the next nextToken lands on the following
			// key.
			jsonParser.skipChildren();
		}
		return instance;
	}
	
	@Override
	public void parseField(AccountDetailInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("birthday".equals(fieldName)) {
			// birthday, sex and the Checked flags are kept as raw text; a JSON number here is
			// stored as its textual form.
			instance.birthday = jsonParser.getValueAsString(null);
		} else if ("createdDate".equals(fieldName)) {
			// getValueAsLong converts a numeric string such as "123" to 123; JSON null or
			// non-numeric text stores 0.
			instance.createdDate = jsonParser.getValueAsLong();
		} else if ("customerPicUrl".equals(fieldName)) {
			instance.customerPicUrl = jsonParser.getValueAsString(null);
		} else if ("customerStatus".equals(fieldName)) {
			instance.customerStatus = jsonParser.getValueAsString(null);
		} else if ("email".equals(fieldName)) {
			instance.email = jsonParser.getValueAsString(null);
		} else if ("emailChecked".equals(fieldName)) {
			instance.emailChecked = jsonParser.getValueAsString(null);
		} else if ("errorCode".equals(fieldName)) {
			instance.errorCode = jsonParser.getValueAsInt();
		} else if ("errorDesc".equals(fieldName)) {
			instance.errorDesc = jsonParser.getValueAsString(null);
		} else if ("integratedPlatformStatus".equals(fieldName)) {
			instance.integratedPlatformStatus = jsonParser.getValueAsInt();
		} else if ("loginName".equals(fieldName)) {
			instance.loginName = jsonParser.getValueAsString(null);
		} else if ("mobilePhone".equals(fieldName)) {
			instance.mobilePhone = jsonParser.getValueAsString(null);
		} else if ("mobilePhoneChecked".equals(fieldName)) {
			instance.mobilePhoneChecked = jsonParser.getValueAsString(null);
		} else if ("nickName".equals(fieldName)) {
			instance.nickName = jsonParser.getValueAsString(null);
		} else if ("registType".equals(fieldName)) {
			// registType and integratedPlatformStatus are ints, and true becomes 1 while null or
			// non-numeric text becomes 0.
			instance.registType = jsonParser.getValueAsInt();
		} else if ("resultCode".equals(fieldName)) {
			// Only a present key overwrites resultCode, so its -1 default survives when the key is
			// absent.
			instance.resultCode = jsonParser.getValueAsInt();
		} else if ("sex".equals(fieldName)) {
			instance.sex = jsonParser.getValueAsString(null);
		} else if ("showUserId".equals(fieldName)) {
			instance.showUserId = jsonParser.getValueAsString(null);
		}
	}
	
	@Override
	public void serialize(AccountDetailInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.birthday != null) {
			jsonGenerator.writeStringField("birthday", object.birthday);
		}
		// createdDate is written even when it is zero, because a primitive has no absent state.
		jsonGenerator.writeNumberField("createdDate", object.createdDate);
		if (object.customerPicUrl != null) {
			jsonGenerator.writeStringField("customerPicUrl", object.customerPicUrl);
		}
		if (object.customerStatus != null) {
			jsonGenerator.writeStringField("customerStatus", object.customerStatus);
		}
		if (object.email != null) {
			jsonGenerator.writeStringField("email", object.email);
		}
		if (object.emailChecked != null) {
			jsonGenerator.writeStringField("emailChecked", object.emailChecked);
		}
		jsonGenerator.writeNumberField("errorCode", object.errorCode);
		if (object.errorDesc != null) {
			jsonGenerator.writeStringField("errorDesc", object.errorDesc);
		}
		jsonGenerator.writeNumberField("integratedPlatformStatus", object.integratedPlatformStatus);
		if (object.loginName != null) {
			jsonGenerator.writeStringField("loginName", object.loginName);
		}
		if (object.mobilePhone != null) {
			jsonGenerator.writeStringField("mobilePhone", object.mobilePhone);
		}
		if (object.mobilePhoneChecked != null) {
			jsonGenerator.writeStringField("mobilePhoneChecked", object.mobilePhoneChecked);
		}
		if (object.nickName != null) {
			jsonGenerator.writeStringField("nickName", object.nickName);
		}
		jsonGenerator.writeNumberField("registType", object.registType);
		// resultCode goes out as -1 when it was never set.
		jsonGenerator.writeNumberField("resultCode", object.resultCode);
		if (object.sex != null) {
			jsonGenerator.writeStringField("sex", object.sex);
		}
		if (object.showUserId != null) {
			jsonGenerator.writeStringField("showUserId", object.showUserId);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
