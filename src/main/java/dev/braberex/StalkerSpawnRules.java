/*
 * Decides where stalkers may appear. canSpawn is the placement predicate registered in
 * BrabeRexMod: it checks difficulty, config, dimension and light first, then the vanilla mob
 * rules, then an area cap, then per-player sight and crowding limits, with observed supplying the
 * sight test. Modifier adds a weighted spawner entry to overworld-tagged biomes and is decoded
 * through SPAWN_CODEC.
 */
package dev.braberex;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;

public final class StalkerSpawnRules
{
    public static boolean canSpawn(EntityType<BrabeRexEntity> type, ServerLevelAccessor accessor, MobSpawnType reason, BlockPos pos, RandomSource random)
    {
        ServerLevel level = accessor.m_6018_();
        // Spawns with reason SPAWNER skip every other rule here and are refused only on PEACEFUL.
        if (reason == MobSpawnType.SPAWNER)
        {
            return level.m_46791_() != Difficulty.PEACEFUL;
        }
        // A light value above SPAWN_LIGHT refuses the spot, so with the default of 4 a spot at
        // light 5 fails. The dimension id is the string form, such as minecraft:overworld, that
        // BrabeRexConfig.dimension compares.
        if (!BrabeRexConfig.SPAWNING.get() || level.m_46791_() == Difficulty.PEACEFUL || level.m_46461_() || !BrabeRexConfig.dimension(level.m_46472_().m_135782_().toString()) || level.m_46803_(pos) > BrabeRexConfig.SPAWN_LIGHT.get())
        {
            return false;
        }
        if (!Mob.m_217057_(type, accessor, reason, pos, random))
        {
            return false;
        }
        // The area cap counts stalkers passing Entity::m_6084_ in a box reaching 64 blocks each
        // way; with AREA_CAP at 2, two such stalkers block a third.
        if (level.m_6443_(BrabeRexEntity.class, new AABB(pos).m_82400_(64D), Entity::m_6084_).size() >= BrabeRexConfig.AREA_CAP.get())
        {
            return false;
        }
        for (ServerPlayer player : level.m_6907_())
        {
            // Players farther than 80 blocks (squared distance 6400) block neither by sight nor by
            // crowding.
            if (player.m_20238_(Vec3.m_82512_(pos)) > 80D * 80D)
            {
                continue;
            }
            // Never spawn where a nearby player can see the spot
            if (observed(player, Vec3.m_82512_(pos)) && level.m_45547_(new ClipContext(player.m_146892_(), Vec3.m_82512_(pos), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_6662_() == HitResult.Type.MISS)
            {
                return false;
            }
            // Crowding is checked only for players within 48 blocks and counts stalkers within 48
            // of that player; with PLAYER_CAP at 1, a single such stalker refuses the spawn.
            if (player.m_20238_(Vec3.m_82512_(pos)) <= 48D * 48D && level.m_6443_(BrabeRexEntity.class, player.m_20191_().m_82400_(48D), Entity::m_6084_).size() >= BrabeRexConfig.PLAYER_CAP.get())
            {
                return false;
            }
        }
        return true;
    }

    public static boolean observed(Player player, Vec3 pos)
    {
        Vec3 direction = pos.m_82546_(player.m_146892_());
        // An offset whose m_82556_ is below 1 counts as observed outright. Otherwise the spot
        // counts as observed when m_82526_ of player.m_20154_() with the m_82541_ offset exceeds
        // 0.45.
        return direction.m_82556_() < 1D || player.m_20154_().m_82526_(direction.m_82541_()) > 0.45D;
    }

    public record Modifier() implements BiomeModifier
    {
        @Override public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder)
        {
            // The entry is added only in Phase.ADD, with spawning on, a positive WEIGHT and a
            // biome in the minecraft:is_overworld tag. The config is read when modifiers run, not
            // on each spawn.
            if (phase == Phase.ADD && BrabeRexConfig.SPAWNING.get() && BrabeRexConfig.WEIGHT.get() > 0 && biome.m_203656_(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("minecraft", "is_overworld"))))
            {
                // The group size is fixed at exactly one.
                builder.getMobSpawnSettings().m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(BrabeRexMod.STALKER.get(), BrabeRexConfig.WEIGHT.get(), 1, 1));
            }
        }

        /**
         * Returns the registered unit codec, so this modifier is serialized as braberex:spawns.
         */
        @Override public Codec<? extends BiomeModifier> codec()
        {
            return BrabeRexMod.SPAWN_CODEC.get();
        }
    }
}
