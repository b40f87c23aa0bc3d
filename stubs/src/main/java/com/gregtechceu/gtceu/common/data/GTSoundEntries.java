// Stand-in for GTCEu's GTSoundEntries: GTCEu's machine sounds.
package com.gregtechceu.gtceu.common.data;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.sound.SoundEntry;

public final class GTSoundEntries {
    public static final SoundEntry CENTRIFUGE = new SoundEntry(GTCEu.id("centrifuge"));
    public static final SoundEntry COOLING = new SoundEntry(GTCEu.id("cooling"));
    public static final SoundEntry TURBINE = new SoundEntry(GTCEu.id("turbine"));
    public static final SoundEntry ASSEMBLER = new SoundEntry(GTCEu.id("assembler"));

    private GTSoundEntries() {
    }
}
