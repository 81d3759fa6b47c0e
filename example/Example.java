// The host's part: loads the mod through the stand-in loader as a client from the game directory
// (run/ unless one is given), then plays each job once in a flat stone world at night with a
// survival player, printing what happens. It is not packed into the mod jar.
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.braberex.BrabeRexEntity;
import dev.braberex.BrabeRexMod;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A console walk-through in one level: it loads the mod, prints registries, tabs, recipes and
 * biome spawns, then drives one stalker through being hatched, hunting, bait, light, a save and
 * load, one rendered frame and death, printing each result as it goes.
 */
public final class Example {
    /**
     * A single level shared by every step, by tick() and by sounds(), so entities, blocks and the
     * record of played sounds carry over from one step to the next.
     */
    private static final ServerLevel LEVEL = new ServerLevel(Level.f_46428_);
    /**
     * How many entries of LEVEL.sounds have already been printed; sounds() moves it to the end so
     * that each call reports only the sounds played since the last call.
     */
    private static int heard;

    public static void main(String[] args) throws Exception {
        // With no argument the game directory is the relative path run. The registries, tabs,
        // renderers and recipes read below are all filled by this call, so it has to come first.
        ModLoader loader = ModLoader.load(Dist.CLIENT, Path.of(args.length > 0 ? args[0] : "run"));
        System.out.println("registered: " + ForgeRegistries.ENTITY_TYPES.getKeys() + ForgeRegistries.ITEMS.getKeys() + ForgeRegistries.SOUND_EVENTS.getKeys() + ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getKeys());
        loader.tabs.forEach((tab, items) -> System.out.println("tab " + tab.m_135782_() + ": " + items.stream().map(i -> ForgeRegistries.ITEMS.getKey((Item) i)).toList()));
        System.out.println("recipes kept: " + loader.recipes().keySet());
        // Only the first holder carries the is_overworld tag and the second has none, so the two
        // printed spawner lists show whether the modifier follows that tag.
        Holder<Biome> plains = new Holder<>(new Biome(), Set.of(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("is_overworld")))), nether = new Holder<>(new Biome(), Set.of());
        var spawns = loader.modifyBiomes(List.of(plains, nether));
        System.out.println("plains spawns: " + spawns.get(plains).spawners + ", nether spawns: " + spawns.get(nether).spawners);

        // 18000 is the time this world uses for night, and it is set before any spawn check.
        // SpawnRulesTest shows that a natural spawn is refused at time 1000.
        LEVEL.m_8615_(18000);
        // A 33 by 33 stone floor at y 0, from -16 to 16 on both axes, so the player and the spawn
        // spots at y 1 stand on solid blocks.
        for (int x = -16; x <= 16; x++) for (int z = -16; z <= 16; z++) LEVEL.m_46597_(new BlockPos(x, 0, z), Blocks.f_50069_);
        ServerPlayer player = new ServerPlayer(LEVEL);
        player.m_6034_(0.5, 1, 0.5);
        LEVEL.m_7967_(player);
        // The player faces +z, so z -10 is behind them and z 10 is in front, as the printed labels
        // say. Both spots are equally dark, so only being seen separates them.
        for (int z : new int[] { -10, 10 }) {
            System.out.println("canSpawn at a dark spot " + (z < 0 ? "behind" : "in front of") + " the player: " + SpawnPlacements.m_217074_(BrabeRexMod.STALKER.get(), LEVEL, MobSpawnType.NATURAL, new BlockPos(0, 1, z), RandomSource.m_216327_()));
        }
        // The egg is used on the top of the block at (0, 0, -8), eight blocks behind the player,
        // which is where the stalker found on the next line comes from.
        System.out.println("spawn egg used: " + useOn(player, new ItemStack(BrabeRexMod.EGG.get(), 1), new BlockPos(0, 0, -8)));
        // Takes the first stalker within 9 blocks of the player's box; the egg spot is inside that
        // range, and get(0) throws if nothing hatched.
        BrabeRexEntity stalker = LEVEL.m_6443_(BrabeRexEntity.class, player.m_20191_().m_82400_(9), e -> true).get(0);
        // Runs at most 600 ticks and stops once player health is 10 or lower. In StalkerTest each
        // hit costs 5, so this ends after about two hits.
        for (int tick = 0; tick < 600 && player.m_21223_() > 10; tick++) tick(stalker, player);

        // 16 baits, so the stack is not used up by the uses that follow.
        ItemStack baits = new ItemStack(BrabeRexMod.BAIT.get(), 16);
        // The bait goes eight blocks in front of the player. The action-bar text printed is the
        // last message the player received, and this throws if the use sent none.
        System.out.println("echo bait used on the floor: " + useOn(player, baits, new BlockPos(0, 0, 8)) + "; the stalker is " + stalker.state()
                + ", investigating " + stalker.investigating() + "; action bar: " + player.messages.get(player.messages.size() - 1).text().getString());
        // A second use on the same spot straight away. In EchoBaitTest this returns FAIL without
        // spending, so the printed count shows whether anything more was taken.
        System.out.println("used again at once: " + useOn(player, baits, new BlockPos(0, 0, 8)) + "; baits left: " + baits.m_41613_());
        // With this flag set, EchoBaitTest shows that using the bait in the air sends the guide
        // lines instead of passing. The messages are cleared first so that only those lines are
        // printed.
        player.m_20260_(true);
        player.messages.clear();
        BrabeRexMod.BAIT.get().m_7203_(LEVEL, player, InteractionHand.MAIN_HAND);
        List<Component> tooltip = new ArrayList<>();
        BrabeRexMod.BAIT.get().m_7373_(baits, LEVEL, tooltip, new TooltipFlag() {});
        player.messages.forEach(m -> System.out.println("guide: " + m.text().getString()));
        System.out.println("tooltip: " + tooltip.get(0).getString());

        // Follows the stalker toward the bait spot's top center (0.5, 1, 8.5) until m_20238_ to
        // that point is 2 or less, or until 100 ticks have passed.
        for (int tick = 0; tick < 100 && stalker.m_20238_(new Vec3(0.5, 1, 8.5)) > 2; tick++) tick(stalker, player);
        // Four m_7494_ steps from the stalker's block give the spot four blocks above it.
        // StalkerTest shows that this block two blocks from a stalker sends it into RETREAT after
        // 40 ticks.
        LEVEL.m_46597_(stalker.m_20183_().m_7494_().m_7494_().m_7494_().m_7494_(), Blocks.f_50141_);
        System.out.println("glowstone placed over the stalker's head: light " + LEVEL.m_46803_(stalker.m_20183_()));
        // The 60-tick limit leaves room for the 40 ticks that the light test needs before RETREAT.
        for (int tick = 0; tick < 60 && stalker.state() != BrabeRexEntity.State.RETREAT; tick++) tick(stalker, player);

        // Saves the stalker to a tag, then has a new entity of the same type read that tag and
        // join the level. StalkerTest shows that such a stalker comes back in STALK with no
        // target.
        CompoundTag saved = stalker.m_20240_(new CompoundTag());
        stalker.m_146870_();
        BrabeRexEntity loaded = BrabeRexMod.STALKER.get().m_20615_(LEVEL);
        loaded.m_20258_(saved);
        LEVEL.m_7967_(loaded);
        System.out.println("saved and loaded: " + loaded.state() + ", target " + loaded.m_5448_() + ", health " + loaded.m_21223_());

        // The renderer map is filled only for the client dist loaded above. The TreeSet collapses
        // the many cube calls into one sorted line per texture and light pair, and 0x400040 is the
        // light passed to the frame.
        @SuppressWarnings("unchecked")
        EntityRenderer<BrabeRexEntity> renderer = (EntityRenderer<BrabeRexEntity>) loader.renderers.get(BrabeRexMod.STALKER.get());
        Set<String> drawn = new TreeSet<>();
        renderer.m_7392_(loaded, 0F, 0.5F, new PoseStack(), type -> (cube, light, overlay, r, g, b, a) -> drawn.add(type.texture() + " at light 0x" + Integer.toHexString(light)), 0x400040);
        System.out.println("one frame drew " + drawn);

        // 1000 damage from a player-built source is far above the health default of 80 that
        // LoadingTest shows. The tick after it lets death and the drops happen before the search
        // within 2 blocks.
        loaded.m_6469_(player.m_269291_().m_269333_(player), 1000F);
        LEVEL.m_8793_(() -> true);
        System.out.println("the stalker killed, sounds " + sounds() + "; drops: " + LEVEL.m_6443_(ItemEntity.class, loaded.m_20191_().m_82400_(2), e -> true).stream()
                .map(e -> ForgeRegistries.ITEMS.getKey(e.m_32055_().m_41720_())).toList());
    }

    /**
     * Puts the stack in the main hand, then calls the item's use-on-block with a hit on the UP
     * face of pos, returning the result's text for printing.
     */
    private static String useOn(ServerPlayer player, ItemStack stack, BlockPos pos) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false))).toString();
    }

    /** One tick; prints what changed. */
    private static void tick(BrabeRexEntity stalker, ServerPlayer player) {
        // State and health are taken before the tick, so a line is printed only when either one,
        // or the sounds, changed.
        BrabeRexEntity.State state = stalker.state();
        float health = player.m_21223_();
        LEVEL.m_8793_(() -> true);
        // sounds() is called on every tick, even when nothing is printed, so the cursor never
        // falls behind and a later line never repeats old sounds.
        List<String> sounds = sounds();
        if (state != stalker.state() || !sounds.isEmpty() || health != player.m_21223_()) {
            System.out.printf("tick %d: %s at %s, sounds %s, player health %.1f%n", LEVEL.m_46467_(), stalker.state(), stalker.m_20182_(), sounds, player.m_21223_());
        }
    }

    private static List<String> sounds() {
        // The sublist runs from the cursor to the current end; it is mapped into a new list before
        // the cursor moves.
        List<String> played = LEVEL.sounds.subList(heard, LEVEL.sounds.size()).stream().map(s -> s.sound().m_11660_() + " " + s.volume()).toList();
        heard = LEVEL.sounds.size();
        return played;
    }
}
