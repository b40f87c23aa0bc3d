/*
 * Holds the mod identifier string; the class cannot be instantiated.
 */
package com.ralrinix.superflatcore.blackhole.client;

public final class BlackHoleLab {
  public static final String ID = "superflatcore";
  private BlackHoleLab() {}
}
