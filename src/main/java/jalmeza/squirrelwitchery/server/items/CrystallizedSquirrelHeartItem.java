/*
 * Each use flips the player's heart flag in SquirrelPlayerProperties, shows a burst particle and
 * plays SoundsTC.wand at the player, then grants the squirrel_heart_used research. All of this
 * runs only where world.field_72995_K is false; on the other branch the use reports SUCCESS and
 * changes nothing. The research is synced only when addResearch returns true.
 */
package jalmeza.squirrelwitchery.server.items;

import jalmeza.riftlib.particle.RiftLibParticleHelper;
import jalmeza.squirrelwitchery.server.player.SquirrelPlayerProperties;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

import thaumcraft.api.capabilities.IPlayerKnowledge;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;
import thaumcraft.common.lib.SoundsTC;

public class CrystallizedSquirrelHeartItem extends Item {
    public CrystallizedSquirrelHeartItem() {
        this.func_77625_d(1);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // This branch returns SUCCESS with no change, so the flag, effects and research are
        // handled by the branch below.
        if (world.field_72995_K) return new ActionResult<>(EnumActionResult.SUCCESS, stack);

        SquirrelPlayerProperties props = SquirrelPlayerProperties.get(player);
        // A player with no properties gets PASS, and no effects play.
        if (props == null) return new ActionResult<>(EnumActionResult.PASS, stack);

        // The flag is inverted, so two uses in a row bring it back to where it started.
        props.setUsedHeart(!props.getUsedHeart());

        // Multiplying field_70131_O by 0.5 places the burst halfway up the player, for example 0.9
        // above the feet when the value is 1.8.
        RiftLibParticleHelper.createParticle(
                "squirrelwitchery:risunium_heart_burst",
                player.field_70165_t,
                player.field_70163_u + player.field_70131_O * 0.5,
                player.field_70161_v
        );
        world.func_184148_a(
                null,
                player.field_70165_t,
                player.field_70163_u,
                player.field_70161_v,
                SoundsTC.wand,
                SoundCategory.NEUTRAL,
                1.0f,
                1.15f
        );

        // Only an EntityPlayerMP gets the research; any other player still gets the toggle and the
        // effects.
        if (player instanceof EntityPlayerMP serverPlayer) {
            IPlayerKnowledge knowledge = ThaumcraftCapabilities.getKnowledge(serverPlayer);
            if (knowledge != null && knowledge.addResearch("squirrel_heart_used")) {
                knowledge.sync(serverPlayer);
            }
        }

        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }
}
