// Stand-in for GTCEu's ItemFluidContainer: the component that makes a ComponentItem a fluid container (cells).
package com.gregtechceu.gtceu.common.item;

import com.gregtechceu.gtceu.api.item.component.IItemComponent;

public class ItemFluidContainer implements IItemComponent {
}
