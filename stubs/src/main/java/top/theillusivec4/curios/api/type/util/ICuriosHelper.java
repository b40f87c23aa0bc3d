// Stand-in for Curios' ICuriosHelper: the stacks worn in each entity's curio slots.
package top.theillusivec4.curios.api.type.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Worn stacks live only in this weak map, filled through getWorn, not read from an entity's curio
 * inventory as Curios does.
 */
public class ICuriosHelper {
    private final Map<LivingEntity, List<net.minecraft.world.item.ItemStack>> worn = new WeakHashMap<>();

    /** The entity's curio slots' stacks. */
    public List<net.minecraft.world.item.ItemStack> getWorn(LivingEntity entity) {
        return worn.computeIfAbsent(entity, unused -> new ArrayList<>());
    }

    public Optional<SlotResult> findFirstCurio(LivingEntity entity, Item item) {
        return getWorn(entity).stream().filter(stack -> stack.m_150930_(item)).findFirst().map(SlotResult::new);
    }
}
