// Stand-in for Recount's GuiGraphicsMixin (a mixin of the stand-in mod, applied by the loader's agent): draws an
// item's count in Recount's short form and cancels vanilla's decorations, Forge's decorators with them.
package meow.binary.o123456789.mixin;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GuiGraphics.class, priority = 900)
public abstract class GuiGraphicsMixin {
    @Inject(method = "m_280302_", at = @At("HEAD"), cancellable = true, remap = false)
    private void renderItemDecorations(Font font, ItemStack stack, int x, int y, String text, CallbackInfo ci) {
        if (stack.m_41619_()) return;
        if (stack.m_41613_() != 1 || text != null) {
            String count = text != null ? text : stack.m_41613_() >= 1000 ? stack.m_41613_() / 1000 + "k" : String.valueOf(stack.m_41613_());
            ((GuiGraphics) (Object) this).m_280056_(font, count, x + 17 - font.m_92895_(count), y + 9, 0xFFFFFF, true);
        }
        ci.cancel();
    }
}
