// Stand-in for the Forge 47 API.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.Vec3;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
    }

    @Override public InteractionResult m_6225_(UseOnContext context) {
        if (context.m_43725_().f_46443_) return InteractionResult.SUCCESS;
        Mob mob = type.get().m_20615_(context.m_43725_());
        // Always on top of the clicked block; Minecraft uses the hit face's neighbour and fills
        // spawner blocks instead.
        Vec3 spot = Vec3.m_82539_(context.m_8083_().m_7494_());
        mob.m_6034_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
        ((ServerLevel) context.m_43725_()).m_7967_(mob);
        if (!context.m_43723_().m_150110_().f_35937_) context.m_43722_().m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
