// Stand-in for the Forge 47 API.
package net.minecraftforge.common.crafting;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public class CraftingHelper {
    private static final Map<ResourceLocation, IConditionSerializer<?>> CONDITIONS = new HashMap<>();

    /**
     * Duplicates replace silently; Forge throws.
     */
    public static void register(IConditionSerializer<?> serializer) { CONDITIONS.put(serializer.getID(), serializer); }

    public static boolean processConditions(JsonObject json, String memberName, ICondition.IContext context) {
        if (!json.has(memberName)) return true;
        // A non-array member fails with Gson's IllegalStateException, not Forge's
        // JsonSyntaxException.
        for (JsonElement element : json.getAsJsonArray(memberName)) {
            String type = element.getAsJsonObject().get("type").getAsString();
            IConditionSerializer<?> serializer = CONDITIONS.get(new ResourceLocation(type));
            if (serializer == null) throw new JsonSyntaxException("Unknown condition type: " + type);
            if (!serializer.read(element.getAsJsonObject()).test(context)) return false;
        }
        return true;
    }
}
