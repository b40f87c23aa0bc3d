// Stand-in for the Rainrot mod's item registration: the mod names Rainrot's items only by id (its drinks and the
// data pearl, which stacks to 16), so this stands in for no class of Rainrot's, only for its items.
package rainrot;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegisterEvent;

public final class RainrotItems {
    private RainrotItems() {
    }

    public static void init(IEventBus modBus) {
        modBus.addListener((RegisterEvent event) -> {
            for (String drink : new String[]{"five_pebbsi_classic", "five_pebbsi_rubicon", "five_pebbsi_crystal"}) {
                event.register(Registries.f_256913_, new ResourceLocation("rainrot", drink),
                        () -> new Item(new Item.Properties()));
            }
            event.register(Registries.f_256913_, new ResourceLocation("rainrot", "data_pearl"),
                    () -> new Item(new Item.Properties().m_41487_(16)));
        });
    }
}
