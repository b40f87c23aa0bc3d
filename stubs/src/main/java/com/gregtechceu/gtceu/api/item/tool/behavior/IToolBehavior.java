// Stand-in for GTCEu's IToolBehavior: a behaviour of a GT tool or tool-like item.
package com.gregtechceu.gtceu.api.item.tool.behavior;

public interface IToolBehavior {
}
