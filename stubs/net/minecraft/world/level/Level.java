// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** The plain world: blocks (air where none is set), entities, times, and the sounds played, kept. */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = dimension("overworld");
    public static final ResourceKey<Level> f_46429_ = dimension("the_nether");
    /**
     * Always false here, so the stub acts as a server world; in Minecraft it is true on the
     * client.
     */
    public final boolean f_46443_ = false;
    public final List<Sound> sounds = new ArrayList<>();
    public Difficulty difficulty = Difficulty.NORMAL;
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime, dayTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>(), lights = new HashMap<>();
    private final ResourceKey<Level> dimension;

    public record Sound(SoundEvent sound, SoundSource source, Vec3 pos, float volume, float pitch) {}

    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }

    private static ResourceKey<Level> dimension(String name) {
        return ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation(name));
    }

    public long m_46467_() { return gameTime; }
    public boolean m_46461_() { return dayTime % 24000 < 13000; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public Difficulty m_46791_() { return difficulty; }
    /**
     * The overworld's height range serves every dimension, and x and z go unchecked, unlike
     * Minecraft.
     */
    public boolean m_46805_(BlockPos pos) { return pos.m_123342_() >= -64 && pos.m_123342_() < 320; }
    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_); }
    public boolean m_46597_(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        if (state.m_60791_() > 0) lights.put(pos, state); else lights.remove(pos);
        return true;
    }

    /** The sky's light (15 by day, 4 at night) or a light block's, less its Manhattan distance. */
    public int m_46803_(BlockPos pos) {
        // Light here passes through solid blocks, whereas Minecraft's light engine is stopped by
        // opaque ones.
        int light = m_46461_() ? 15 : 4;
        for (Map.Entry<BlockPos, BlockState> e : lights.entrySet()) {
            BlockPos p = e.getKey();
            int distance = Math.abs(p.m_123341_() - pos.m_123341_()) + Math.abs(p.m_123342_() - pos.m_123342_()) + Math.abs(p.m_123343_() - pos.m_123343_());
            light = Math.max(light, e.getValue().m_60791_() - distance);
        }
        return light;
    }

    private boolean solid(BlockPos pos) { return !m_8055_(pos).m_60812_(this, pos).m_83281_(); }

    /** Walks the segment in steps of a twentieth of a block and stops at the first solid block. */
    public BlockHitResult m_45547_(ClipContext clip) {
        Vec3 along = clip.to().m_82546_(clip.from());
        int steps = Math.max(1, (int) Math.ceil(Math.sqrt(along.m_82556_()) * 20));
        for (int i = 0; i <= steps; i++) {
            Vec3 at = clip.from().m_82549_(along.m_82490_((double) i / steps));
            // The face is always UP here, where Minecraft's clip reports the face actually struck.
            if (solid(BlockPos.m_274446_(at))) return new BlockHitResult(at, Direction.UP, BlockPos.m_274446_(at), false);
        }
        return BlockHitResult.m_82426_(clip.to(), Direction.UP, BlockPos.m_274446_(clip.to()));
    }

    /**
     * The entity is ignored; Minecraft also counts collisions with other entities and the world
     * border.
     */
    public boolean m_45756_(Entity entity, AABB box) { return m_45772_(box); }

    public boolean m_45772_(AABB box) {
        for (int x = (int) Math.floor(box.f_82288_); x <= (int) Math.floor(box.f_82291_); x++)
            for (int y = (int) Math.floor(box.f_82289_); y <= (int) Math.floor(box.f_82292_); y++)
                for (int z = (int) Math.floor(box.f_82290_); z <= (int) Math.floor(box.f_82293_); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    if (solid(p) && new AABB(p).m_82381_(box)) return false;
                }
        return true;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, source, new Vec3(x, y, z), volume, pitch));
    }
}
