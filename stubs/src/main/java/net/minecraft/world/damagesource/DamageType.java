// Stand-in for Minecraft's DamageType: a data-driven kind of damage (data/<ns>/damage_type/<id>.json).
package net.minecraft.world.damagesource;

import com.google.gson.JsonObject;

public record DamageType(String msgId, float exhaustion) {
    /** Reads a damage type file: message_id and exhaustion. */
    public static DamageType fromJson(JsonObject json) {
        // The real damage type format also requires a scaling field and allows more, but this stub
        // reads only these two and ignores the rest.
        return new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat());
    }
}
