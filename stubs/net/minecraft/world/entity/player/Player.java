// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public final List<Message> messages = new ArrayList<>();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public record Message(Component text, boolean actionBar) {}

    protected Player(Level level) { super(EntityType.f_20532_, level); }

    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public abstract boolean m_7500_();
    public void m_5661_(Component text, boolean actionBar) { messages.add(new Message(text, actionBar)); }
    public void m_213846_(Component text) { messages.add(new Message(text, false)); }
    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }
    /**
     * Always 1.62 here; Minecraft's player lowers its eyes when crouching, swimming or sleeping.
     */
    @Override protected float m_6431_(Pose pose, EntityDimensions size) { return 1.62F; }

    @Override public void m_8119_() {
        super.m_8119_();
        cooldowns.m_41518_();
    }
}
