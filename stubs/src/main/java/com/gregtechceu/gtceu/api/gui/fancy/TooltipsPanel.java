// Stand-in for GTCEu's TooltipsPanel: the tooltip side panel of the fancy UI.
package com.gregtechceu.gtceu.api.gui.fancy;

public class TooltipsPanel {
}
