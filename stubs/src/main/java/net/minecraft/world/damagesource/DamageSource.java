// Stand-in for Minecraft's DamageSource: the type of a hit (and who caused it).
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public class DamageSource {
    private final Holder<DamageType> type;

    public DamageSource(Holder<DamageType> type) {
        this.type = type;
    }

    /** type */
    public DamageType m_269415_() {
        return type.m_203334_();
    }

    /** is(ResourceKey) */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.m_203565_(key);
    }

    /** getMsgId */
    public String m_19385_() {
        return m_269415_().msgId();
    }
}
