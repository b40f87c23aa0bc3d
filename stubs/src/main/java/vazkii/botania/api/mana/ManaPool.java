// Stand-in for Botania's ManaPool: a mana pool (a receiver that stores mana).
package vazkii.botania.api.mana;

public interface ManaPool extends ManaReceiver {
    int getMaxMana();
}
