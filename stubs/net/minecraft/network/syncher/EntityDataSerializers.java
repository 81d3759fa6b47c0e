// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    /**
     * Empty markers; the game's serializers also write and read the value.
     */
    public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Long> f_244073_ = new EntityDataSerializer<>() {};
}
