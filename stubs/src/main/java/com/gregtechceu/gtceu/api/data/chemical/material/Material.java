// Stand-in for GTCEu's Material: a chemical material with its properties, flags, colour, components and formula.
package com.gregtechceu.gtceu.api.data.chemical.material;

import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialFlag;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialIconSet;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.BlastProperty;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.DustProperty;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.FluidProperty;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.GemProperty;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.IMaterialProperty;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.IngotProperty;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.OreProperty;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.RotorProperty;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.ToolProperty;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.WireProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Material implements Comparable<Material> {
    private final ResourceLocation id;
    private final Map<PropertyKey<?>, IMaterialProperty> properties = new HashMap<>();
    private final Set<MaterialFlag> flags = new LinkedHashSet<>();
    private final List<Component> components;
    private MaterialIconSet iconSet;
    private String formula;
    private int rgb;
    /** The registered fluid's id, when it is not the material's own id (water). */
    private ResourceLocation fluidId;

    private Material(ResourceLocation id, List<Component> components) {
        this.id = id;
        this.components = components;
    }

    /** A component: this material in some amount. */
    public record Component(Material material, int amount) {
    }

    public ResourceLocation getResourceLocation() {
        return id;
    }

    /** The material's translated name. */
    public net.minecraft.network.chat.MutableComponent getLocalizedName() {
        return net.minecraft.network.chat.Component.m_237115_("material." + id.m_135827_() + "." + id.m_135815_());
    }

    public String getName() {
        return id.m_135815_();
    }

    public String getModid() {
        return id.m_135827_();
    }

    public boolean hasProperty(PropertyKey<?> key) {
        return properties.containsKey(key);
    }

    public <T extends IMaterialProperty> T getProperty(PropertyKey<T> key) {
        IMaterialProperty property = properties.get(key);
        return property == null ? null : key.cast(property);
    }

    public <T extends IMaterialProperty> void setProperty(PropertyKey<T> key, T property) {
        properties.put(key, property);
    }

    public boolean hasFlag(MaterialFlag flag) {
        return flags.contains(flag);
    }

    public boolean hasFlags(MaterialFlag... flags) {
        for (MaterialFlag flag : flags) if (!hasFlag(flag)) return false;
        return true;
    }

    public void addFlags(MaterialFlag... flags) {
        this.flags.addAll(List.of(flags));
    }

    public int getMaterialRGB() {
        return rgb & 0xFFFFFF;
    }

    public void setMaterialARGB(int argb) {
        this.rgb = argb & 0xFFFFFF;
    }

    /** The set formula, else one made of the components' formulas and amounts. */
    public String getChemicalFormula() {
        if (formula != null) return formula;
        StringBuilder built = new StringBuilder();
        for (Component component : components) {
            String part = component.material().getChemicalFormula();
            if (component.amount() > 1) {
                boolean compound = part.chars().filter(Character::isUpperCase).count() > 1 || part.chars().anyMatch(Character::isDigit);
                built.append(compound ? "(" + part + ")" : part).append(component.amount());
            } else {
                built.append(part);
            }
        }
        return built.toString();
    }

    public Fluid getFluid() {
        if (!hasProperty(PropertyKey.FLUID)) throw new IllegalStateException("Material " + id + " has no fluid");
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(fluidId == null ? id : fluidId);
        if (fluid == null) throw new IllegalStateException("Fluid of material " + id + " is not registered");
        return fluid;
    }

    public FluidStack getFluid(int amount) {
        return new FluidStack(getFluid(), amount);
    }

    public ResourceLocation getFluidId() {
        return fluidId == null ? id : fluidId;
    }

    public TagKey<Fluid> getFluidTag() {
        return TagKey.m_203882_(Registries.f_256808_, new ResourceLocation("forge", getName()));
    }

    @Override
    public int compareTo(Material other) {
        return id.toString().compareTo(other.id.toString());
    }

    @Override
    public String toString() {
        return id.toString();
    }

    public static class Builder {
        private final ResourceLocation id;
        private final Map<PropertyKey<?>, IMaterialProperty> properties = new HashMap<>();
        private final Set<MaterialFlag> flags = new LinkedHashSet<>();
        private final List<Component> components = new ArrayList<>();
        private MaterialIconSet iconSet = MaterialIconSet.DULL;
        private String formula;
        private int rgb = 0xFFFFFF;
        private ResourceLocation fluidId;

        public Builder(ResourceLocation id) {
            this.id = id;
        }

        public Builder dust() {
            properties.putIfAbsent(PropertyKey.DUST, new DustProperty());
            return this;
        }

        public Builder ingot() {
            properties.putIfAbsent(PropertyKey.INGOT, new IngotProperty());
            return dust();
        }

        public Builder gem() {
            properties.putIfAbsent(PropertyKey.GEM, new GemProperty());
            return dust();
        }

        public Builder fluid() {
            properties.putIfAbsent(PropertyKey.FLUID, new FluidProperty());
            return this;
        }

        /** The fluid is another registered fluid (GTCEu's water is Minecraft's). */
        public Builder fluid(ResourceLocation existingFluid) {
            fluidId = existingFluid;
            return fluid();
        }

        public Builder ore() {
            properties.putIfAbsent(PropertyKey.ORE, new OreProperty());
            return dust();
        }

        public Builder blastTemp(int temperature) {
            properties.put(PropertyKey.BLAST, new BlastProperty(temperature));
            return this;
        }

        public Builder rotorStats(int power, int efficiency, float damage, int durability) {
            properties.put(PropertyKey.ROTOR, new RotorProperty(power, efficiency, damage, durability));
            return this;
        }

        public Builder cableProperties(long voltage, int amperage, int loss) {
            properties.put(PropertyKey.WIRE, new WireProperties(voltage, amperage, loss));
            return this;
        }

        public Builder toolStats(int harvestLevel) {
            properties.put(PropertyKey.TOOL, new ToolProperty(harvestLevel));
            return this;
        }

        public Builder color(int rgb) {
            this.rgb = rgb & 0xFFFFFF;
            return this;
        }

        public Builder iconSet(MaterialIconSet iconSet) {
            this.iconSet = iconSet;
            return this;
        }

        /** Pairs of material and amount. */
        public Builder components(Object... components) {
            for (int i = 0; i + 1 < components.length; i += 2) {
                // This stub silently drops a trailing element with no amount, while GTCEu's
                // builder rejects a components list of odd length.
                this.components.add(new Component((Material) components[i], ((Number) components[i + 1]).intValue()));
            }
            return this;
        }

        public Builder formula(String formula) {
            return formula(formula, false);
        }

        /**
         * This stub ignores withFormatting and stores the formula as given. GTCEu's builder turns
         * digits into subscripts when it is true.
         */
        public Builder formula(String formula, boolean withFormatting) {
            this.formula = formula;
            return this;
        }

        public Builder flags(MaterialFlag... flags) {
            this.flags.addAll(List.of(flags));
            return this;
        }

        public Material buildAndRegister() {
            Material material = new Material(id, List.copyOf(components));
            material.properties.putAll(properties);
            material.flags.addAll(flags);
            material.iconSet = iconSet;
            material.formula = formula;
            material.rgb = rgb;
            material.fluidId = fluidId;
            GTCEuAPI.materialManager.register(material);
            return material;
        }
    }
}
