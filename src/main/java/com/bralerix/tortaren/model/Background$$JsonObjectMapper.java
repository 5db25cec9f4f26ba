package com.bralerix.tortaren.model;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import y2.JsonGenerator;
import y2.JsonParser;
import y2.JsonToken;

public final class Background$$JsonObjectMapper extends JsonMapper<Background> {

    @Override
    public Background parse(JsonParser jsonParser) throws IOException {
        Background instance = new Background();
        if (jsonParser.f() == null) {
            jsonParser.E();
        }
        if (jsonParser.f() != JsonToken.START_OBJECT) {
            jsonParser.F();
            return null;
        }
        while (jsonParser.E() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.E();
            parseField(instance, fieldName, jsonParser);
            jsonParser.F();
        }
        return instance;
    }

    @Override
    public void parseField(Background instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("background".equals(fieldName)) {
            instance.background = jsonParser.z();
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.f() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.s()) : null;
        } else if ("locked".equals(fieldName)) {
            instance.locked = jsonParser.f() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.p()) : null;
        } else if ("resId".equals(fieldName)) {
            instance.resId = jsonParser.s();
        } else if ("thumbnail".equals(fieldName)) {
            instance.thumbnail = jsonParser.z();
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.s();
        }
    }


    @Override
    public void serialize(Background object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.v();
        }
        if (object.background != null) {
            jsonGenerator.B("background", object.background);
        }
        if (object.id != null) {
            jsonGenerator.r("id", object.id);
        }
        if (object.locked != null) {
            jsonGenerator.e("locked", object.locked);
        }
        jsonGenerator.r("resId", object.resId);
        if (object.thumbnail != null) {
            jsonGenerator.B("thumbnail", object.thumbnail);
        }
        jsonGenerator.r("type", object.type);
        if (writeStartAndEnd) {
            jsonGenerator.i();
        }
    }
}
