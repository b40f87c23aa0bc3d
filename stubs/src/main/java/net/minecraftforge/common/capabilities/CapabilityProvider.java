// Stand-in for Forge's CapabilityProvider: the base of block entities and item stacks; the providers attached by
// AttachCapabilitiesEvent (posted on Forge's bus when first asked, as Forge's lazy providers do) answer getCapability.
package net.minecraftforge.common.capabilities;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private List<ICapabilityProvider> attached;
    private List<Runnable> listeners = List.of();
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    private List<ICapabilityProvider> attached() {
        if (attached == null) {
            AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, baseClass.cast(this));
            attached = List.of();
            MinecraftForge.EVENT_BUS.post(event);
            attached = List.copyOf(event.getCapabilities().values());
            listeners = event.getListeners();
        }
        return attached;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (!valid) return LazyOptional.empty();
        for (ICapabilityProvider provider : attached()) {
            LazyOptional<T> found = provider.getCapability(capability, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    /** Runs the attached invalidation listeners. */
    public void invalidateCaps() {
        // Before the first lookup nothing is attached, so no listeners run; Forge attaches first,
        // then invalidates.
        valid = false;
        listeners.forEach(Runnable::run);
    }

    public void reviveCaps() {
        valid = true;
    }
}
