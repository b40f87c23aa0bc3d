// Stand-in for Botania's BotaniaForgeCapabilities: the Forge capabilities Botania defines.
package vazkii.botania.api;

import net.minecraftforge.common.capabilities.Capability;

import vazkii.botania.api.item.CoordBoundItem;
import vazkii.botania.api.mana.ManaReceiver;

public final class BotaniaForgeCapabilities {
    /**
     * Built directly by name; Botania's Forge capabilities come from CapabilityManager.
     */
    public static final Capability<CoordBoundItem> COORD_BOUND_ITEM = new Capability<>("botania:coord_bound_item");
    public static final Capability<ManaReceiver> MANA_RECEIVER = new Capability<>("botania:mana_receiver");

    private BotaniaForgeCapabilities() {
    }
}
