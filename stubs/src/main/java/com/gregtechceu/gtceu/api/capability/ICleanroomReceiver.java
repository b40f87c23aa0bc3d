// Stand-in for GTCEu's ICleanroomReceiver: a machine that is told which cleanroom it is in.
package com.gregtechceu.gtceu.api.capability;

import com.gregtechceu.gtceu.api.machine.feature.ICleanroomProvider;

public interface ICleanroomReceiver {
    ICleanroomProvider getCleanroom();

    void setCleanroom(ICleanroomProvider provider);
}
