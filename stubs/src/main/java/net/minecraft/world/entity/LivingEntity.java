// Stand-in for Minecraft's LivingEntity: health, held items and active effects, ticked each tick.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Effects tick from the base tick and are dropped once they run out. Hands and armour are read
 * from a per-slot map that gives the empty stack when a slot is unset.
 */
public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20.0F;
    private net.minecraft.world.damagesource.DamageSource lastDamageSource;
    /** swinging */
    public boolean f_20911_;
    /** yHeadRot */
    public float f_20885_;

    protected LivingEntity(Level level) {
        super(level);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        m_21217_();
    }

    /** setYHeadRot */
    public void m_5616_(float yHeadRot) {
        f_20885_ = yHeadRot;
    }

    /** tickEffects */
    protected void m_21217_() {
        Iterator<MobEffectInstance> effects = activeEffects.values().iterator();
        while (effects.hasNext()) {
            if (!effects.next().m_19552_(this, () -> { })) effects.remove();
        }
    }

    /** addEffect: replaces a weaker or shorter one */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        // A weaker effect that lasts longer is simply refused here, while Minecraft keeps it
        // hidden under the stronger one. A new effect replaces the old one outright, with no
        // merging.
        if (old != null && (old.m_19564_() > effect.m_19564_()
                || old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_())) {
            return false;
        }
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** getEffect */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect) != null;
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** setHealth */
    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    /** hurt: takes the damage off the health; the source is kept as the last one */
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
        // The full amount comes off health. Unlike Minecraft, there are no invulnerability, armour
        // or resistance checks, and reaching zero health starts no death.
        if (m_213877_() || health <= 0.0F) return false;
        lastDamageSource = source;
        m_21153_(health - amount);
        return true;
    }

    /** getLastDamageSource */
    public net.minecraft.world.damagesource.DamageSource m_21225_() {
        return lastDamageSource;
    }

    /** getMaxHealth */
    public float m_21233_() {
        // Fixed at 20, whereas Minecraft reads max health from attributes.
        return 20.0F;
    }

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    /** swing(hand, updateSelf) */
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        f_20911_ = true;
    }

    /** broadcastBreakEvent */
    public void m_21166_(EquipmentSlot slot) {
    }
}
