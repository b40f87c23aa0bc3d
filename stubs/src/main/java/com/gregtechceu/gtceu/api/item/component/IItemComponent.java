// Stand-in for GTCEu's IItemComponent: a behaviour attached to a ComponentItem.
package com.gregtechceu.gtceu.api.item.component;

public interface IItemComponent {
}
