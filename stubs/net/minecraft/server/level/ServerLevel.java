// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public final List<Particle> particles = new ArrayList<>();

    public record Particle(ParticleOptions type, Vec3 pos, int count) {}

    public ServerLevel(ResourceKey<Level> dimension) { super(dimension); }

    @Override public ServerLevel m_6018_() { return this; }
    public List<ServerPlayer> m_6907_() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }
    public void m_8615_(long time) { dayTime = time; }

    /**
     * Only records the request and returns count; the game sends packets to nearby players and
     * returns how many received them.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, new Vec3(x, y, z), count));
        return count;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        entity.onAddedToWorld();
        return true;
    }

    public void m_8793_(BooleanSupplier hasTimeLeft) {
        gameTime++;
        dayTime++;
        for (Entity e : List.copyOf(entities)) {
            if (e.m_6084_()) e.m_8119_();
        }
        entities.removeIf(e -> !e.m_6084_() && !(e instanceof Player));
    }
}
