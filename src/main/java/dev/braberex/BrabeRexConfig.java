/*
 * Declares every setting of the common config through one shared builder and builds SPEC from it
 * once all fields are defined. Other classes read the values through get(), and dimension combines
 * the two list settings into a single allow check.
 */
package dev.braberex;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public final class BrabeRexConfig
{
    /**
     * B must be declared first because static fields initialise top to bottom and every later
     * field calls it. SPEC at the end only contains entries defined before build() runs.
     */
    private static final ForgeConfigSpec.Builder B = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.BooleanValue SPAWNING = B.comment("允许自然生成；修改生成权重后重启服务器").define("自然生成", true);
    public static final ForgeConfigSpec.IntValue WEIGHT = i("生成权重", 3, 0, 100);
    public static final ForgeConfigSpec.DoubleValue HEALTH = d("生命", 80D, 1D, 500D);
    public static final ForgeConfigSpec.DoubleValue SPEED = d("移动速度", 0.28D, 0.05D, 0.60D);
    public static final ForgeConfigSpec.DoubleValue DAMAGE = d("爪击伤害", 5D, 0D, 100D);
    public static final ForgeConfigSpec.DoubleValue DASH_DAMAGE = d("影袭伤害", 5D, 0D, 100D);
    public static final ForgeConfigSpec.DoubleValue RANGE = d("目标选择距离", 24D, 8D, 48D);
    public static final ForgeConfigSpec.DoubleValue MAX_RANGE = d("最大追踪距离", 48D, 8D, 96D);
    public static final ForgeConfigSpec.DoubleValue DASH_DISTANCE = d("影袭距离", 5D, 1D, 6D);
    public static final ForgeConfigSpec.DoubleValue CLAW_REACH = d("爪击命中距离", 2D, 1D, 3D);
    public static final ForgeConfigSpec.DoubleValue SCREAM_VOLUME = B.comment("尖叫音量；设为0关闭，仍保留蓄势动作与字幕资源")
        .defineInRange("尖叫音量", 0.80D, 0D, 1D);
    public static final ForgeConfigSpec.IntValue PLAYER_CAP = i("玩家附近上限", 1, 1, 8);
    public static final ForgeConfigSpec.IntValue AREA_CAP = i("区域上限", 2, 1, 16);
    public static final ForgeConfigSpec.IntValue SPAWN_LIGHT = i("生成最高光照", 4, 0, 7);
    public static final ForgeConfigSpec.IntValue BRIGHT = i("明亮光照阈值", 10, 5, 15);
    public static final ForgeConfigSpec.IntValue BRIGHT_TICKS = i("明亮撤离计时", 40, 10, 200);
    public static final ForgeConfigSpec.IntValue CLAW_WINDUP = i("爪击前摇", 15, 12, 40);
    public static final ForgeConfigSpec.IntValue DASH_WINDUP = i("影袭前摇", 24, 18, 60);
    public static final ForgeConfigSpec.IntValue RECOVER = i("攻击恢复", 20, 15, 100);
    public static final ForgeConfigSpec.IntValue COOLDOWN = i("攻击冷却", 35, 25, 200);
    public static final ForgeConfigSpec.IntValue BAIT_DURATION = i("诱饵持续时间", 160, 20, 400);
    public static final ForgeConfigSpec.IntValue BAIT_COOLDOWN = i("诱饵物品冷却", 240, 100, 1200);
    public static final ForgeConfigSpec.BooleanValue DROPS = B.define("允许掉落", true);
    public static final ForgeConfigSpec.BooleanValue RECIPE = B.define("启用诱饵配方", true);
    public static final ForgeConfigSpec.BooleanValue PARTICLES = B.define("装饰粒子", true);
    /**
     * defineListAllowEmpty lets the list be cleared entirely, and the validator rejects only
     * non-String elements, so any string is accepted as a dimension id.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ALLOW = B.defineListAllowEmpty("维度白名单", List.of("minecraft:overworld"), x -> x instanceof String);
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DENY = B.defineListAllowEmpty("维度黑名单", List.of(), x -> x instanceof String);
    public static final ForgeConfigSpec SPEC = B.build();

    /**
     * Both helpers forward to defineInRange, so each value is bounded by its min and max, and the
     * key becomes the entry's name in the config file.
     */
    private static ForgeConfigSpec.IntValue i(String key, int value, int min, int max)
    {
        return B.defineInRange(key, value, min, max);
    }

    private static ForgeConfigSpec.DoubleValue d(String key, double value, double min, double max)
    {
        return B.defineInRange(key, value, min, max);
    }

    /**
     * An empty allow list admits every dimension, while the deny list always wins. With the
     * defaults, minecraft:overworld passes and minecraft:the_nether fails. With an empty allow
     * list and a deny list holding minecraft:the_end, every id except that one passes.
     */
    public static boolean dimension(String id)
    {
        return (ALLOW.get().isEmpty() || ALLOW.get().contains(id)) && !DENY.get().contains(id);
    }
}
