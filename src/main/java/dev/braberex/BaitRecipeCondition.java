/*
 * Gates a recipe on the RECIPE flag in BrabeRexConfig. test reads the flag each time it is called.
 * The nested Serializer, registered during common setup in BrabeRexMod, turns JSON conditions with
 * the id braberex:bait_enabled into fresh instances.
 */
package dev.braberex;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public record BaitRecipeCondition() implements ICondition
{
    @Override public ResourceLocation getID()
    {
        return new ResourceLocation(BrabeRexMod.ID, "bait_enabled");
    }

    @Override public boolean test(IContext ctx)
    {
        return BrabeRexConfig.RECIPE.get();
    }

    public static final class Serializer implements IConditionSerializer<BaitRecipeCondition>
    {
        /**
         * Nothing is written because the record has no fields, and read likewise ignores the JSON
         * it is given.
         */
        @Override public void write(JsonObject json, BaitRecipeCondition value)
        {
        }

        @Override public BaitRecipeCondition read(JsonObject json)
        {
            return new BaitRecipeCondition();
        }

        @Override public ResourceLocation getID()
        {
            return new ResourceLocation(BrabeRexMod.ID, "bait_enabled");
        }
    }
}
