// Stand-in for the Forge 47 API.
package net.minecraftforge.common.crafting.conditions;

import net.minecraft.resources.ResourceLocation;

public interface ICondition {
    ResourceLocation getID();
    boolean test(IContext context);

    interface IContext {
        IContext EMPTY = new IContext() {};
    }
}
