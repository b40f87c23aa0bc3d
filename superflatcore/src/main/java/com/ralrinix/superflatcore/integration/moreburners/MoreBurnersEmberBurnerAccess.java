/*
 * Lets MoreBurnersIntegration ask a burner block entity whether its current cycle is working.
 */
package com.ralrinix.superflatcore.integration.moreburners;

public interface MoreBurnersEmberBurnerAccess {
    boolean superflatcore$isCycleWorking();
}
