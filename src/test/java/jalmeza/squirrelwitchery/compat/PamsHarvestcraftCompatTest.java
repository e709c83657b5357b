/*
 * Checks that Harvestcraft nuts tame and feed a squirrel only while that mod's id is in the
 * loaded-mods set. The helper runs one scenario: a wild squirrel is offered a peanut, then given
 * an owner, set to 10 health, and offered a walnut. The test runs this scenario twice in the same
 * world, first with the mod loaded and then with its id removed, and puts the id back in finally.
 */
package jalmeza.squirrelwitchery.compat;

import static net.minecraft.util.EnumHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.pam.harvestcraft.blocks.CropRegistry;
import com.pam.harvestcraft.blocks.FruitRegistry;
import host.Host;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Loader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PamsHarvestcraftCompatTest {
    @BeforeEach
    void world() {
        Host.newWorlds();
    }

    /** Peanut on a wild squirrel, then walnut on it tamed at 10 health: {tamed, health, nuts kept}. */
    static float[] tameAndFeed() {
        MagicalSquirrelEntity squirrel = new MagicalSquirrelEntity(Host.serverWorld);
        squirrel.func_70012_b(1.5, Host.GROUND, 0.5, 0, 0);
        Host.serverWorld.func_72838_d(squirrel);
        ItemStack peanut = new ItemStack(CropRegistry.getFood("peanut"));
        Host.serverPlayer.func_184611_a(MAIN_HAND, peanut);
        Host.serverPlayer.func_190775_a(squirrel, MAIN_HAND);
        // Tamed state is read before the next line gives the squirrel an owner directly, so the
        // walnut step runs on a tamed squirrel even in the run where the peanut fails to tame it.
        float tamed = squirrel.func_70909_n() ? 1 : 0;
        squirrel.func_193101_c(Host.serverPlayer);
        squirrel.func_70606_j(10);
        Host.serverPlayer.func_184611_a(MAIN_HAND, new ItemStack(FruitRegistry.getFood("walnut")));
        Host.serverPlayer.func_190775_a(squirrel, MAIN_HAND);
        // The third value adds the peanut stack's count to the count in the hand after the walnut,
        // one nut each, so 0 means both nuts were eaten and 2 means neither was.
        return new float[] {tamed, squirrel.func_110143_aJ(), peanut.func_190916_E() + Host.serverPlayer.func_184614_ca().func_190916_E()};
    }

    @Test
    void harvestcraftNutsTameAndFeedOnlyWhenLoaded() {
        // Loaded: tamed, health 10 + 2 from the walnut = 12, and no nuts left.
        assertArrayEquals(new float[] {1, 12, 0}, tameAndFeed());
        Loader.LOADED_MODS.remove("harvestcraft");
        try {
            // Unloaded: not tamed, health stays at 10, and both nuts are kept.
            assertArrayEquals(new float[] {0, 10, 2}, tameAndFeed());
        } finally {
            Loader.LOADED_MODS.add("harvestcraft");
        }
    }
}
