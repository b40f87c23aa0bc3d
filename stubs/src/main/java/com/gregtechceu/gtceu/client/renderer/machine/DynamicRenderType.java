// Stand-in for GTCEu's DynamicRenderType: a kind of dynamic machine render, with its codec.
package com.gregtechceu.gtceu.client.renderer.machine;

import com.mojang.serialization.Codec;

public class DynamicRenderType<M, R extends DynamicRender<M, R>> {
    private final Codec<R> codec;

    public DynamicRenderType(Codec<R> codec) {
        this.codec = codec;
    }
}
