// Stand-in for Forge's ICondition: a recipe's load condition, and the context conditions are checked in.
package net.minecraftforge.common.crafting.conditions;

public interface ICondition {
    interface IContext {
        IContext EMPTY = new IContext() {
        };
    }
}
