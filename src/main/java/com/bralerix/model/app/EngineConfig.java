package com.bralerix.model.app;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/** The input engines the server offers: the default engine type and each engine's version. */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class EngineConfig {
    public int defaultEngineType;
    public List<EngineInfo> engineInfos;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class EngineInfo {
        public int engineType;
        public int engineVersion;
    }
}
