// Stand-in for Cable Facades' GameClientEvents: the client's facade-transparency switch.
package com.portingdeadmods.cable_facades.events;

public final class GameClientEvents {
    public static boolean facadeTransparency;

    private GameClientEvents() {
    }
}
