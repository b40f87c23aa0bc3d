/*
 * Marker interface with no methods, so implementing it only tags a type.
 */
package com.ralrinix.superflatcore.integration.radioactive;

public interface IRadioactiveFluidStorage {
}
