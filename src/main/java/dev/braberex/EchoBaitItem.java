/*
 * Implements the echo bait. Using it in air while m_6144_ is true prints a guide built from live
 * config values. Using it on the UP face of a suitable block places a lure that sends up to three
 * nearby stalkers to that spot, plays an echo, starts an item cooldown and consumes one bait. Each
 * check before the lure returns FAIL, and the world changes happen only where f_46443_ is false.
 */
package dev.braberex;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class EchoBaitItem extends Item
{
    public EchoBaitItem(Properties properties)
    {
        super(properties);
    }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
    {
        if (player.m_6144_())
        {
            if (!level.f_46443_)
            {
                player.m_213846_(Component.m_237115_("guide.braberex.title"));
                // Tick settings are divided by 20 to show seconds; the defaults give 2.0 for
                // BRIGHT_TICKS, 8.0 for BAIT_DURATION and 12.0 for BAIT_COOLDOWN.
                player.m_213846_(Component.m_237110_("guide.braberex.light", BrabeRexConfig.BRIGHT.get(), BrabeRexConfig.BRIGHT_TICKS.get() / 20.0D));
                player.m_213846_(Component.m_237110_("guide.braberex.bait", BrabeRexConfig.BAIT_DURATION.get() / 20.0D, BrabeRexConfig.BAIT_COOLDOWN.get() / 20.0D));
                player.m_213846_(Component.m_237115_("guide.braberex.combat"));
            }
            return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
        }
        // When m_6144_ is false, the stack is passed through unchanged, so plain air use does
        // nothing.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    @Override public InteractionResult m_6225_(UseOnContext context)
    {
        Player player = context.m_43723_();
        // A missing player, any face other than UP, or a block failing the m_60783_ test for UP
        // rejects the use before anything else runs.
        if (player == null || context.m_43719_() != Direction.UP || !context.m_43725_().m_8055_(context.m_8083_()).m_60783_(context.m_43725_(), context.m_8083_(), Direction.UP))
        {
            return InteractionResult.FAIL;
        }
        Vec3 pos = Vec3.m_82539_(context.m_8083_().m_7494_());
        // A box 0.4 wide, 0.3 tall and 0.4 deep at pos must pass m_45772_, or the use fails.
        if (!context.m_43725_().m_45772_(new AABB(pos.m_82520_(-0.2D, 0.0D, -0.2D), pos.m_82520_(0.2D, 0.3D, 0.2D))))
        {
            return InteractionResult.FAIL;
        }
        if (!context.m_43725_().f_46443_)
        {
            // This checks the cooldown started further down for BAIT_COOLDOWN ticks. A second use
            // within 240 ticks at the default therefore fails without luring or consuming
            // anything.
            if (player.m_36335_().m_41519_(this))
            {
                return InteractionResult.FAIL;
            }
            // Candidates come from a box reaching 24 blocks each way from pos and must pass
            // canInvestigate. Sorting by squared distance and keeping three means that, with five
            // eligible stalkers, the two farthest are left alone.
            ServerLevel level = (ServerLevel) context.m_43725_();
            // Lure up to three nearby stalkers, closest first
            level.m_6443_(BrabeRexEntity.class, new AABB(pos, pos).m_82400_(24.0D), entity -> entity.canInvestigate(pos)).stream()
                .sorted(Comparator.comparingDouble(entity -> entity.m_20182_().m_82557_(pos)))
                .limit(3L)
                .forEach(entity -> entity.investigate(pos));
            level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, BrabeRexMod.ECHO.get(), SoundSource.PLAYERS, 0.65F, 1.0F);
            if (BrabeRexConfig.PARTICLES.get())
            {
                level.m_8767_(ParticleTypes.f_123758_, pos.f_82479_, pos.f_82480_ + 0.2D, pos.f_82481_, 3, 0.2D, 0.1D, 0.2D, 0.0D);
            }
            player.m_36335_().m_41524_(this, BrabeRexConfig.BAIT_COOLDOWN.get());
            // One bait is consumed unless the player's f_35937_ ability flag is set.
            if (!player.m_150110_().f_35937_)
            {
                context.m_43722_().m_41774_(1);
            }
            player.m_5661_(Component.m_237115_("message.braberex.bait"), true);
        }
        return InteractionResult.m_19078_(context.m_43725_().f_46443_);
    }

    @Override public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag)
    {
        tooltip.add(Component.m_237115_("tooltip.braberex.bait"));
    }
}
