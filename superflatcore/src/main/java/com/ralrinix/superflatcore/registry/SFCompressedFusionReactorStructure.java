package com.ralrinix.superflatcore.registry;

import com.gregtechceu.gtceu.api.pattern.FactoryBlockPattern;

/**
 * 压缩核聚变环：线圈环 H 围住中心 #，外圈为玻璃 B 与框架 F，上下两层为外壳 C 与仓口 I、E、P，控制器 S 在正面。
 */
public final class SFCompressedFusionReactorStructure {
    /**
     * A shared shape with no blocks bound. Every letter in it, space included, is given its
     * predicate by the machine that uses it, through where() before build().
     */
    public static final FactoryBlockPattern PATTERN = FactoryBlockPattern.start()
            .aisle(" CIC ", "FBBBF", " CEC ")
            .aisle("CCCCC", "BHHHB", "CCCCC")
            .aisle("ICCCI", "BH#HB", "ECCCE")
            .aisle("CCCCC", "BHHHB", "CCCCC")
            .aisle(" CPC ", "FBSBF", " CEC ");

    private SFCompressedFusionReactorStructure() {
    }
}
