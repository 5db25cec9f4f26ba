package com.quaberia.diy.theme.res.effect;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** The key-press effect list of the remote config (theme_creator_button_effect). */
public final class ButtonEffectItem$$JsonObjectMapper extends JsonMapper<ButtonEffectItem> {

    @Override
    public ButtonEffectItem parse(JsonParser jsonParser) throws IOException {
        ButtonEffectItem instance = new ButtonEffectItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ButtonEffectItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsInt();
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsInt();
        } else if ("thumbUrl".equals(fieldName)) {
            instance.thumbUrl = jsonParser.getValueAsString(null);
        } else if ("downloadUrl".equals(fieldName)) {
            instance.downloadUrl = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ButtonEffectItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("id", object.id);
        jsonGenerator.writeNumberField("type", object.type);
        if (object.thumbUrl != null) {
            jsonGenerator.writeStringField("thumbUrl", object.thumbUrl);
        }
        if (object.downloadUrl != null) {
            jsonGenerator.writeStringField("downloadUrl", object.downloadUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
