// Stand-in for GTCEu's CoilBlock: a heating coil block of a coil type.
package com.gregtechceu.gtceu.common.block;

import com.gregtechceu.gtceu.api.block.ActiveBlock;
import com.gregtechceu.gtceu.api.block.ICoilType;

public class CoilBlock extends ActiveBlock {
    public final ICoilType coilType;

    public CoilBlock(Properties properties, ICoilType coilType) {
        super(properties);
        this.coilType = coilType;
    }

    /**
     * Each type keeps only a name, a temperature and a tier; GTCEu's coil types also carry a
     * level, an energy discount, a material and a texture.
     */
    public enum CoilType implements ICoilType {
        CUPRONICKEL("cupronickel", 1800, 0), KANTHAL("kanthal", 2700, 1), NICHROME("nichrome", 3600, 2),
        RTMALLOY("rtm_alloy", 4500, 3), HSSG("hssg", 5400, 4), NAQUADAH("naquadah", 7200, 5),
        TRINIUM("trinium", 9001, 6), TRITANIUM("tritanium", 10800, 7);

        private final String name;
        private final int coilTemperature;
        private final int tier;

        CoilType(String name, int coilTemperature, int tier) {
            this.name = name;
            this.coilTemperature = coilTemperature;
            this.tier = tier;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getCoilTemperature() {
            return coilTemperature;
        }

        @Override
        public int getTier() {
            return tier;
        }
    }
}
