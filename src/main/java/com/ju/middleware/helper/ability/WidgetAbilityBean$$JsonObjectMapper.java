/*
 * Reads and writes WidgetAbilityBean as a flat JSON object using LoganSquare's mapper contract on
 * top of Jackson's streaming parser and generator. Parsing walks the object's fields one by one
 * and hands each name and value to parseField, which fills the two known string fields and ignores
 * all others. Serializing writes only the fields that are not null, optionally wrapped in the
 * object's braces.
 */
package com.ju.middleware.helper.ability;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WidgetAbilityBean$$JsonObjectMapper extends JsonMapper<WidgetAbilityBean> {

    /**
     * Returns null, after skipping the value, when the input does not start with an object; a
     * fresh parser is first advanced onto its first token.
     */
    @Override
    public WidgetAbilityBean parse(JsonParser jsonParser) throws IOException {
        WidgetAbilityBean widgetAbilityBean = new WidgetAbilityBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            // Moves from the field name onto its value before parseField reads it.
            jsonParser.nextToken();
            parseField(widgetAbilityBean, currentName, jsonParser);
            // Skips a whole nested object or array left under an unknown key, so the loop resumes
            // at the next field name; for scalar values it does nothing.
            jsonParser.skipChildren();
        }
        return widgetAbilityBean;
    }

    /**
     * getValueAsString(null) gives the text of a string, number or boolean and null for JSON null,
     * objects and arrays.
     */
    @Override
    public void parseField(WidgetAbilityBean widgetAbilityBean, String fieldName, JsonParser jsonParser) throws IOException {
        if ("aiviewVersion".equals(fieldName)) {
            widgetAbilityBean.setAiviewVersion(jsonParser.getValueAsString(null));
        } else if ("luiMode".equals(fieldName)) {
            widgetAbilityBean.setLuiMode(jsonParser.getValueAsString(null));
        }
    }

    /**
     * With writeStartAndEnd false only the fields are written, letting a caller place them inside
     * an enclosing object; null fields are left out entirely.
     */
    @Override
    public void serialize(WidgetAbilityBean widgetAbilityBean, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (widgetAbilityBean.getAiviewVersion() != null) {
            jsonGenerator.writeStringField("aiviewVersion", widgetAbilityBean.getAiviewVersion());
        }
        if (widgetAbilityBean.getLuiMode() != null) {
            jsonGenerator.writeStringField("luiMode", widgetAbilityBean.getLuiMode());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
