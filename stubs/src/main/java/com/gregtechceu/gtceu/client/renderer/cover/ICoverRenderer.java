// Stand-in for GTCEu's ICoverRenderer: how a cover is drawn (client).
package com.gregtechceu.gtceu.client.renderer.cover;

public interface ICoverRenderer {
}
