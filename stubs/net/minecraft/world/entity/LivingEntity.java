// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LivingEntity extends Entity {
    public int f_20916_;
    public float f_20883_, f_20885_;
    public float walkPosition, walkSpeed;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.m_22297_(type).values().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22135_(); }
    public void m_21153_(float value) { health = Math.max(0, Math.min(value, m_21233_())); }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    public void m_5618_(float yaw) { f_20883_ = yaw; }
    /**
     * Null here, so hurts and deaths play nothing, whereas Minecraft's LivingEntity gives generic
     * hurt and death sounds.
     */
    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }

    public boolean m_142582_(Entity other) {
        return m_9236_().m_45547_(new ClipContext(m_146892_(), other.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    /**
     * Unlike Minecraft, this stub has no invulnerability window after a hit and no armor
     * reduction, so every hit on a living entity removes the full amount.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_() || m_9236_().f_46443_) return false;
        m_21153_(health - amount);
        f_20916_ = 10;
        play(m_7975_(source));
        if (!m_6084_()) {
            play(m_5592_());
            m_7625_(source, source.m_7639_() instanceof Player);
        }
        return true;
    }

    private void play(SoundEvent sound) {
        if (sound != null) m_5496_(sound, 1F, 1F);
    }

    /** Drops an entry of each roll of each pool of data/<ns>/loot_tables/entities/<path>.json. */
    protected void m_7625_(DamageSource source, boolean recentlyHit) {
        // Minecraft resolves loot tables through its loot system, with conditions, functions and
        // weights; here each roll picks an entry uniformly from the raw JSON and drops one item of
        // it.
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(m_6095_());
        if (id == null) return;
        try (InputStream table = getClass().getClassLoader().getResourceAsStream("data/" + id.m_135827_() + "/loot_tables/entities/" + id.m_135815_() + ".json")) {
            if (table == null) return;
            for (JsonElement pool : JsonParser.parseReader(new InputStreamReader(table, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("pools")) {
                JsonArray entries = pool.getAsJsonObject().getAsJsonArray("entries");
                for (int roll = 0; roll < pool.getAsJsonObject().get("rolls").getAsInt(); roll++) {
                    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entries.get(f_19796_.m_188503_(entries.size())).getAsJsonObject().get("name").getAsString()));
                    ((ServerLevel) m_9236_()).m_7967_(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), new ItemStack(item, 1)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override public void m_7380_(CompoundTag tag) { tag.m_128347_("Health", health); }
    @Override public void m_7378_(CompoundTag tag) { m_21153_((float) tag.m_128459_("Health")); }

    @Override public void m_8119_() {
        if (f_20916_ > 0) f_20916_--;
        double x = m_20185_(), z = m_20189_();
        super.m_8119_();
        float moved = (float) Math.sqrt((m_20185_() - x) * (m_20185_() - x) + (m_20189_() - z) * (m_20189_() - z));
        walkSpeed += (Math.min(moved * 4F, 1F) - walkSpeed) * 0.4F;
        walkPosition += walkSpeed;
    }
}
