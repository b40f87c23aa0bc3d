// Stand-in for EMI's JemiBookmarkOverlay: JEI's bookmark overlay as EMI provides it (JEMI).
package dev.emi.emi.jemi.runtime;

import mezz.jei.api.runtime.IBookmarkOverlay;

public class JemiBookmarkOverlay implements IBookmarkOverlay {
}
