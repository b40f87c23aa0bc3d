/*
 * Shows time-acceleration and slowdown details in Jade tooltips for blocks and for
 * TimeAcceleratorEntity. The server-side providers look up the state and write it into the server
 * data tag under the TAG_ keys. TiabTooltipProvider reads the same keys on the client and adds two
 * lines, so writer and reader must agree on every key. Acceleration is checked first and, when
 * present, hides any slowdown. All three providers report TIAB_INFO as their uid, which is also
 * the client config toggle added in registerClient.
 */
package com.ralrinix.superflatcore.integration.jade;

import com.haoict.tiab.common.entities.TimeAcceleratorEntity;
import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.event.MachineSoulDispleasureManager;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

@WailaPlugin("tiab")
public class TiabJadePlugin implements IWailaPlugin {
    private static final ResourceLocation TIAB_INFO = SuperFlatCore.id("tiab_info");
    private static final String TAG_HAS_ACCELERATOR = "SuperFlatCoreTiabAccelerated";
    private static final String TAG_TIME_RATE = "SuperFlatCoreTiabTimeRate";
    private static final String TAG_REMAINING_TIME = "SuperFlatCoreTiabRemainingTime";
    private static final String TAG_HAS_SLOWDOWN = "SuperFlatCoreTiabSlowdown";
    private static final String TAG_SLOWDOWN_MULTIPLIER = "SuperFlatCoreTiabSlowdownMultiplier";
    private static final String TAG_SLOWDOWN_REMAINING_TIME = "SuperFlatCoreTiabSlowdownRemainingTime";

    @Override
    public void register(IWailaCommonRegistration registration) {
        // The block provider is registered against BlockEntity.class, so it covers any block
        // entity type.
        registration.registerBlockDataProvider(TiabBlockDataProvider.INSTANCE, BlockEntity.class);
        registration.registerEntityDataProvider(TiabEntityDataProvider.INSTANCE, TimeAcceleratorEntity.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.addConfig(TIAB_INFO, true);
        registration.markAsClientFeature(TIAB_INFO);
        // The tooltip is attached to every Block, but appendInfo adds nothing unless the server
        // data carries one of the two flags.
        registration.registerBlockComponent(TiabTooltipProvider.INSTANCE, Block.class);
        registration.registerEntityComponent(TiabTooltipProvider.INSTANCE, TimeAcceleratorEntity.class);
    }

    private static final class TiabTooltipProvider implements IBlockComponentProvider, IEntityComponentProvider {
        private static final TiabTooltipProvider INSTANCE = new TiabTooltipProvider();

        @Override
        public ResourceLocation getUid() {
            return TIAB_INFO;
        }

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            // Turning the TIAB_INFO config off hides the lines, while the server providers still
            // write their data regardless.
            if (config.get(TIAB_INFO)) {
                appendInfo(tooltip, accessor.getServerData());
            }
        }

        @Override
        public void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
            if (config.get(TIAB_INFO)) {
                appendInfo(tooltip, accessor.getServerData());
            }
        }

        private static void appendInfo(ITooltip tooltip, CompoundTag data) {
            // An accelerator flag wins and returns early, so the slowdown lines appear only when
            // no accelerator data was written.
            if (data.m_128471_(TAG_HAS_ACCELERATOR)) {
                // The stored rate is clamped to at least 1 and doubled. A rate of 3 shows 6, and a
                // missing or zero rate shows 2.
                int multiplier = Math.max(1, data.m_128451_(TAG_TIME_RATE)) * 2;
                // Remaining time is held in ticks and divided by 20 to give seconds with one
                // decimal: 130 shows 6.5, and a negative value shows 0.0. Locale.ROOT keeps the
                // dot as the separator.
                String remainingTime = String.format(Locale.ROOT, "%.1f", Math.max(0, data.m_128451_(TAG_REMAINING_TIME)) / 20.0D);
                tooltip.add(Component.m_237110_("tooltip.superflatcore.tiab.multiplier", multiplier));
                tooltip.add(Component.m_237110_("tooltip.superflatcore.tiab.remaining_time", remainingTime));
                return;
            }
            if (!data.m_128471_(TAG_HAS_SLOWDOWN)) {
                return;
            }

            // The slowdown multiplier is printed unformatted through Double.toString, for example
            // 0.25. Both lines reuse the accelerator translation keys but are shown in red.
            String multiplier = Double.toString(data.m_128459_(TAG_SLOWDOWN_MULTIPLIER));
            String remainingTime = String.format(Locale.ROOT, "%.1f", Math.max(0, data.m_128451_(TAG_SLOWDOWN_REMAINING_TIME)) / 20.0D);
            tooltip.add(Component.m_237110_("tooltip.superflatcore.tiab.multiplier", multiplier).m_130940_(ChatFormatting.RED));
            tooltip.add(Component.m_237110_("tooltip.superflatcore.tiab.remaining_time", remainingTime).m_130940_(ChatFormatting.RED));
        }
    }

    private static final class TiabBlockDataProvider implements IServerDataProvider<BlockAccessor> {
        private static final TiabBlockDataProvider INSTANCE = new TiabBlockDataProvider();

        @Override
        public void appendServerData(CompoundTag data, BlockAccessor accessor) {
            // A block first looks for an accelerating entity in its own one-block box. Only if
            // none is found does it ask MachineSoulDispleasureManager, which is reached only on a
            // ServerLevel.
            TimeAcceleratorEntity accelerator = findAccelerator(accessor.getLevel(), accessor.getPosition());
            if (accelerator != null) {
                writeInfo(data, accelerator);
            } else if (accessor.getLevel() instanceof ServerLevel serverLevel) {
                var slowdown = MachineSoulDispleasureManager.getInfo(serverLevel, accessor.getPosition());
                if (slowdown != null) {
                    writeSlowdownInfo(data, slowdown);
                }
            }
        }

        @Override
        public ResourceLocation getUid() {
            return TIAB_INFO;
        }
    }

    private static final class TiabEntityDataProvider implements IServerDataProvider<EntityAccessor> {
        private static final TiabEntityDataProvider INSTANCE = new TiabEntityDataProvider();

        @Override
        public void appendServerData(CompoundTag data, EntityAccessor accessor) {
            // Only TimeAcceleratorEntity instances are handled; anything else leaves the tag
            // unchanged.
            if (!(accessor.getEntity() instanceof TimeAcceleratorEntity accelerator)) {
                return;
            }

            // A rate of zero writes neither flag, so the tooltip stays empty. Negative rates go
            // through the visual slowdown mapping instead of the manager.
            if (accelerator.getTimeRate() > 0) {
                writeInfo(data, accelerator);
            } else if (accelerator.getTimeRate() < 0) {
                writeSlowdownInfo(data, getVisualSlowdownInfo(accelerator));
            }
        }

        @Override
        public ResourceLocation getUid() {
            return TIAB_INFO;
        }
    }

    private static TimeAcceleratorEntity findAccelerator(Level level, BlockPos pos) {
        // new AABB(pos) spans the single block at pos. Entities with a zero or negative rate are
        // filtered out, and when several qualify, the first in list order is used.
        List<TimeAcceleratorEntity> accelerators = level.m_45976_(TimeAcceleratorEntity.class, new AABB(pos));
        return accelerators.stream()
            .filter(accelerator -> accelerator.getTimeRate() > 0)
            .findFirst()
            .orElse(null);
    }

    private static void writeInfo(CompoundTag data, TimeAcceleratorEntity accelerator) {
        data.m_128379_(TAG_HAS_ACCELERATOR, true);
        // Rate and remaining time are copied raw; the doubling and the conversion to seconds
        // happen only on the client in appendInfo.
        data.m_128405_(TAG_TIME_RATE, accelerator.getTimeRate());
        data.m_128405_(TAG_REMAINING_TIME, accelerator.getRemainingTime());
    }

    private static void writeSlowdownInfo(CompoundTag data, MachineSoulDispleasureManager.SlowdownInfo slowdown) {
        // SlowdownInfo from either the manager or getVisualSlowdownInfo ends up in the same three
        // keys, so the tooltip cannot tell the sources apart.
        data.m_128379_(TAG_HAS_SLOWDOWN, true);
        data.m_128347_(TAG_SLOWDOWN_MULTIPLIER, slowdown.multiplier());
        data.m_128405_(TAG_SLOWDOWN_REMAINING_TIME, slowdown.remainingTicks());
    }

    // A time rate of -2 shows as quarter speed, any other negative rate as half speed.
    private static MachineSoulDispleasureManager.SlowdownInfo getVisualSlowdownInfo(TimeAcceleratorEntity accelerator) {
        // The entity's remaining time is passed through unchanged as the slowdown's remaining
        // ticks.
        double multiplier = accelerator.getTimeRate() == -2 ? 0.25D : 0.5D;
        return new MachineSoulDispleasureManager.SlowdownInfo(multiplier, accelerator.getRemainingTime());
    }
}
