// Stand-in for Mekanism's GearConfig (Atomic Disassembler), with Mekanism's defaults.
package mekanism.common.config;

import mekanism.api.math.FloatingLong;
import mekanism.common.config.value.CachedValue;

public class GearConfig {
    public final CachedValue<FloatingLong> disassemblerEnergyUsageWeapon = new CachedValue<>(FloatingLong.createConst(2_000L));
    public final CachedValue<Integer> disassemblerMinDamage = new CachedValue<>(4);
    public final CachedValue<FloatingLong> disassemblerChargeRate = new CachedValue<>(FloatingLong.createConst(10_000L));
    public final CachedValue<FloatingLong> disassemblerMaxEnergy = new CachedValue<>(FloatingLong.createConst(1_000_000L));
}
