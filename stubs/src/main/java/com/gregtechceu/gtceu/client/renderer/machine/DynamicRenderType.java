// Stand-in for GTCEu's DynamicRenderType: a kind of dynamic machine render, with its codec.
package com.gregtechceu.gtceu.client.renderer.machine;

import com.mojang.serialization.Codec;

public record DynamicRenderType<M, R extends DynamicRender<M, R>>(Codec<R> codec) {
}
