// Stand-in for Mekanism's BooleanStateDisplay: on/off shown in a message.
package mekanism.common.util.text;

public final class BooleanStateDisplay {
    private BooleanStateDisplay() {
    }

    public enum OnOff {
        ON, OFF;

        public static OnOff of(boolean value, boolean colored) {
            return value ? ON : OFF;
        }
    }
}
