// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> extends Model {
    public abstract void m_6973_(T entity, float walk, float amount, float time, float yaw, float pitch);
}
