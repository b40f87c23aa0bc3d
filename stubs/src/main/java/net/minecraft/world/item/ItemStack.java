// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public final class ItemStack extends net.minecraftforge.common.capabilities.CapabilityProvider<ItemStack> {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    private CompoundTag tag;
    private java.util.Optional<net.minecraftforge.common.capabilities.ICapabilityProvider> itemCapabilities;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        super(ItemStack.class);
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** of: reads a stack saved by save() */
    public static ItemStack m_41712_(CompoundTag saved) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(saved.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, saved.m_128445_("Count"));
        if (saved.m_128425_("tag", 10)) stack.tag = saved.m_128469_("tag").m_6426_();
        return stack;
    }

    /** save */
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(m_41720_());
        out.m_128359_("id", String.valueOf(id));
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    /** getItem */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    /** Forge: the item's own capabilities (initCapabilities, made once per stack) come before the attached ones */
    @Override
    public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(
            net.minecraftforge.common.capabilities.Capability<T> capability, net.minecraft.core.Direction side) {
        if (itemCapabilities == null && !m_41619_()) itemCapabilities = java.util.Optional.ofNullable(item.initCapabilities(this, null));
        net.minecraftforge.common.util.LazyOptional<T> own = itemCapabilities == null || itemCapabilities.isEmpty()
                ? net.minecraftforge.common.util.LazyOptional.empty() : itemCapabilities.get().getCapability(capability, side);
        return own.isPresent() ? own : super.getCapability(capability, side);
    }

    /** is(Item) */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    /** is(TagKey) */
    public boolean m_204117_(TagKey<Item> tagKey) {
        return ((MappedRegistry<Item>) BuiltInRegistries.f_257033_).holder(m_41720_()).m_203656_(tagKey);
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** setCount */
    public void m_41764_(int count) {
        this.count = count;
    }

    /** grow */
    public void m_41769_(int amount) {
        count += amount;
    }

    /** shrink */
    public void m_41774_(int amount) {
        count -= amount;
    }

    /** split: takes up to amount off into a new stack */
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack split = m_255036_(taken);
        m_41774_(taken);
        return split;
    }

    /** getMaxStackSize */
    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    /** getDamageValue */
    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    /** setDamageValue */
    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /** getMaxDamage */
    public int m_41776_() {
        return m_41720_().m_41462_();
    }

    /** isDamageableItem */
    public boolean m_41763_() {
        return !m_41619_() && m_41776_() > 0;
    }

    /** hurt: adds damage; true when that breaks the item */
    public boolean m_220157_(int amount, net.minecraft.util.RandomSource random, net.minecraft.server.level.ServerPlayer player) {
        // This stub ignores random and player: there is no Unbreaking reduction and no advancement
        // trigger as in Minecraft.
        if (!m_41763_() || amount <= 0) return false;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        return damage >= m_41776_();
    }

    /** hurtAndBreak: damages the item of a (non-creative) entity; a broken item is used up */
    public <T extends net.minecraft.world.entity.LivingEntity> void m_41622_(int amount, T entity, java.util.function.Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_) return;
        if (entity instanceof net.minecraft.world.entity.player.Player player && player.m_150110_().f_35937_) return;
        // Minecraft passes the entity as a ServerPlayer here and awards the item-broken stat; this
        // stub passes null and awards nothing.
        if (m_220157_(amount, entity.m_217043_(), null)) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    /** hasFoil: enchanted */
    public boolean m_41790_() {
        // Minecraft asks the item (isFoil), so some items glow unenchanted; this stub only reads
        // the Enchantments list.
        return tag != null && !tag.m_128437_("Enchantments", 10).isEmpty();
    }

    /** enchant: adds {id, lvl} to the tag's Enchantments */
    public void m_41663_(net.minecraft.world.item.enchantment.Enchantment enchantment, int level) {
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(net.minecraft.core.registries.BuiltInRegistries.f_256876_.m_7981_(enchantment)));
        // Minecraft stores lvl as a short; this stub writes an int.
        entry.m_128405_("lvl", level);
        net.minecraft.nbt.ListTag list = m_41784_().m_128437_("Enchantments", 10);
        list.add(entry);
        m_41784_().m_128365_("Enchantments", list);
    }

    /** Forge: canPerformAction */
    public boolean canPerformAction(net.minecraftforge.common.ToolAction action) {
        return !m_41619_() && m_41720_().canPerformAction(this, action);
    }

    /** copyWithCount */
    public ItemStack m_255036_(int count) {
        ItemStack copy = m_41777_();
        copy.m_41764_(count);
        return copy;
    }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    /** hasTag */
    public boolean m_41782_() {
        // Minecraft also requires a non-empty tag; here an empty CompoundTag still counts.
        return tag != null && !m_41619_();
    }

    /** getTag */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** setTag */
    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    /** getOrCreateTagElement */
    public CompoundTag m_41698_(String key) {
        if (!m_41784_().m_128425_(key, 10)) tag.m_128365_(key, new CompoundTag());
        return tag.m_128469_(key);
    }

    /** getTagElement */
    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null;
    }

    /** removeTagKey */
    public void m_41749_(String key) {
        // Minecraft drops the tag to null once it becomes empty; this stub keeps the empty tag.
        if (tag != null) tag.m_128473_(key);
    }

    /** isSameItem */
    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_();
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return m_41656_(a, b) && (a.m_41619_() || Objects.equals(a.tag, b.tag));
    }

    /** matches: same item, count and tag */
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return m_150942_(a, b) && a.m_41613_() == b.m_41613_();
    }

    /** hasCustomHoverName */
    public boolean m_41788_() {
        CompoundTag display = m_41737_("display");
        return display != null && display.m_128441_("Name");
    }

    /** getHoverName: the custom name in display.Name, else the item's translated name */
    public net.minecraft.network.chat.Component m_41786_() {
        CompoundTag display = m_41737_("display");
        // Minecraft parses display.Name as JSON text; this stub shows the raw string literally.
        if (display != null && display.m_128441_("Name")) return net.minecraft.network.chat.Component.m_237113_(display.m_128461_("Name"));
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(m_41720_());
        return net.minecraft.network.chat.Component.m_237115_("item." + id.m_135827_() + "." + id.m_135815_());
    }

    @Override
    public String toString() {
        return m_41613_() + " " + BuiltInRegistries.f_257033_.m_7981_(m_41720_());
    }
}
