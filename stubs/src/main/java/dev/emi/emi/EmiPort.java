// Stand-in for EMI's EmiPort: version-specific helpers.
package dev.emi.emi;

import dev.emi.emi.api.stack.Comparison;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.enchantment.Enchantment;

public final class EmiPort {
    private EmiPort() {
    }

    public static Comparison compareStrict() {
        return new Comparison(true);
    }

    public static Registry<Enchantment> getEnchantmentRegistry() {
        return BuiltInRegistries.f_256876_;
    }
}
