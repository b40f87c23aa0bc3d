// Stand-in for Mekanism's CommonWorldTickHandler: set while a cardboard box replaces a block.
package mekanism.common;

public class CommonWorldTickHandler {
    public static boolean monitoringCardboardBox;
}
