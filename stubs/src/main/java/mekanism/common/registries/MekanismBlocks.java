// Stand-in for Mekanism's MekanismBlocks: the blocks the pack uses, with their items.
package mekanism.common.registries;

import mekanism.common.block.BlockCardboardBox;
import mekanism.common.item.block.ItemBlockCardboardBox;
import mekanism.common.registration.impl.BlockRegistryObject;

public final class MekanismBlocks {
    public static final BlockRegistryObject<BlockCardboardBox, ItemBlockCardboardBox> CARDBOARD_BOX =
            BlockRegistryObject.register("cardboard_box", new BlockCardboardBox(), ItemBlockCardboardBox::new);

    private MekanismBlocks() {
    }

    /** Mekanism's registration at the game's start: loading the class registers its blocks. */
    public static void init() {
    }
}
