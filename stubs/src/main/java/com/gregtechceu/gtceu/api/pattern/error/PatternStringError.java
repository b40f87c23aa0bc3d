// Stand-in for GTCEu's PatternStringError: a structure error given as a translation key.
package com.gregtechceu.gtceu.api.pattern.error;

import net.minecraft.network.chat.Component;

public class PatternStringError extends PatternError {
    public final String translateKey;

    public PatternStringError(String translateKey) {
        this.translateKey = translateKey;
    }

    @Override
    public Component getErrorInfo() {
        return Component.m_237115_(translateKey);
    }
}
