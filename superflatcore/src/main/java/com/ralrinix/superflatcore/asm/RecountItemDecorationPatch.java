/*
 * Rewrites Recount's merged item-decoration mixin handler in a target class so that it also calls
 * ForgeItemDecorationBridge.render just before the handler cancels. apply scans methods for the
 * handler's exact descriptor and confirms ownership through belongsToRecount. It leaves the
 * handler unchanged if a Forge decoration call is already there, and otherwise splices in the
 * bridge call. It throws when no handler or no cancel call is found.
 */
package com.ralrinix.superflatcore.asm;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public final class RecountItemDecorationPatch {
    private static final String RECOUNT_MIXIN = "meow.binary.o123456789.mixin.GuiGraphicsMixin";
    private static final String BRIDGE = "com/ralrinix/superflatcore/client/ForgeItemDecorationBridge";
    private static final String ARGUMENTS = "Lnet/minecraft/client/gui/Font;Lnet/minecraft/world/item/ItemStack;II";
    /**
     * Handler signature: the shared Font, ItemStack, int, int arguments, plus a String and the
     * mixin CallbackInfo. A method must match it exactly to be considered.
     */
    private static final String HANDLER_DESCRIPTOR = "(" + ARGUMENTS + "Ljava/lang/String;"
            + "Lorg/spongepowered/asm/mixin/injection/callback/CallbackInfo;)V";

    private RecountItemDecorationPatch() {
    }

    public static void apply(ClassNode target) {
        for (MethodNode method : target.methods) {
            if (!method.desc.equals(HANDLER_DESCRIPTOR) || !belongsToRecount(method)) {
                continue;
            }
            // The loop keeps overwriting cancel, so if the handler cancels in several places, only
            // the last cancel() call gets the bridge call inserted before it.
            MethodInsnNode cancel = null;
            for (var instruction : method.instructions) {
                if (!(instruction instanceof MethodInsnNode call)) {
                    continue;
                }
                // Forge decorations are already rendered by this handler
                if (call.owner.equals("net/minecraftforge/client/ItemDecoratorHandler")
                        || call.owner.equals(BRIDGE)) {
                    // Returning here keeps a second apply from inserting another call, so Forge
                    // rendering isn't duplicated.
                    return;
                }
                if (call.owner.equals("org/spongepowered/asm/mixin/injection/callback/CallbackInfo")
                        && call.name.equals("cancel") && call.desc.equals("()V")) {
                    cancel = call;
                }
            }

            if (cancel == null) {
                throw new IllegalStateException("Recount item-decoration handler no longer has a cancellation hook");
            }

            // Pushes local 0 as the GuiGraphics argument, then the handler's Font, ItemStack and
            // two int parameters from slots 1 to 4, matching the bridge's render descriptor.
            InsnList forgeRender = new InsnList();
            forgeRender.add(new VarInsnNode(Opcodes.ALOAD, 0));
            forgeRender.add(new VarInsnNode(Opcodes.ALOAD, 1));
            forgeRender.add(new VarInsnNode(Opcodes.ALOAD, 2));
            forgeRender.add(new VarInsnNode(Opcodes.ILOAD, 3));
            forgeRender.add(new VarInsnNode(Opcodes.ILOAD, 4));
            forgeRender.add(new MethodInsnNode(Opcodes.INVOKESTATIC, BRIDGE, "render",
                    "(Lnet/minecraft/client/gui/GuiGraphics;" + ARGUMENTS + ")V", false));
            method.instructions.insertBefore(cancel, forgeRender);
            // Raised to at least 6 so the recorded stack limit covers the five arguments added
            // above.
            method.maxStack = Math.max(method.maxStack, 6);
            // Only the first matching handler is patched.
            return;
        }

        throw new IllegalStateException("Could not find Recount's merged item-decoration handler");
    }

    private static boolean belongsToRecount(MethodNode method) {
        if (method.visibleAnnotations == null) {
            return false;
        }
        for (AnnotationNode annotation : method.visibleAnnotations) {
            if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/transformer/meta/MixinMerged;")) {
                continue;
            }
            // ASM stores annotation values as a flat name, value, name, value list, hence the step
            // of 2 and the value lookup at i + 1.
            for (int i = 0; i < annotation.values.size(); i += 2) {
                if (annotation.values.get(i).equals("mixin") && annotation.values.get(i + 1).equals(RECOUNT_MIXIN)) {
                    return true;
                }
            }
        }
        return false;
    }
}
