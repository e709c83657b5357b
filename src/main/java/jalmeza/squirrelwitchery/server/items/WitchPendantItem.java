/*
 * Worn as an amulet bauble, it refills Risunium one point at a time from essentia jars in the
 * wearer's inventory. When field_70173_aa is a multiple of 20, and only where
 * field_70170_p.field_72995_K is false, it tries three targets in turn: the stack in
 * mainItemStack, the stack in offItemStack and a WitchBroomEntity from func_184187_bx. Each target
 * below its maximum takes one point from the first jar that holds Risunium, so one pass can drain
 * up to three points.
 */
package jalmeza.squirrelwitchery.server.items;

import jalmeza.squirrelwitchery.server.aspects.SquirrelWitcheryAspects;
import jalmeza.squirrelwitchery.server.entity.WitchBroomEntity;

import baubles.api.BaubleType;
import baubles.api.IBauble;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import thaumcraft.api.aspects.AspectList;
import thaumcraft.common.blocks.essentia.BlockJarItem;

public class WitchPendantItem extends Item implements IBauble {
    @Override
    public BaubleType getBaubleType(ItemStack itemstack) {
        return BaubleType.AMULET;
    }

    @Override
    public void onWornTick(ItemStack itemstack, EntityLivingBase player) {
        // Only EntityPlayer wearers are handled, because the jars are read from the player's
        // inventory.
        if (player.field_70170_p.field_72995_K || !(player instanceof EntityPlayer playerEntity)) return;

        // With the modulo 20 check, refills happen only at counter values such as 0, 20 and 40,
        // one point per target each time.
        if (playerEntity.field_70173_aa % 20 != 0) return;

        // The condition and the giver each read the held stack again, so the giver adds to
        // whatever stack is held at that moment.
        resupplyRisuniumConsumer(
            playerEntity,
            () -> {
                ItemStack mainItemStack = playerEntity.func_184614_ca();
                Item heldItem = mainItemStack.func_77973_b();
                if (heldItem instanceof IRisuniumConsumer risuniumConsumerItem) {
                    // A stack at its max, or an item that is not a consumer, returns false, and no
                    // jar is touched.
                    return risuniumConsumerItem.getRisuniumAmount(mainItemStack) < risuniumConsumerItem.getMaxRisunium();
                }
                return false;
            },
            (amount) -> {
                ItemStack mainItemStack = playerEntity.func_184614_ca();
                Item heldItem = mainItemStack.func_77973_b();
                if (heldItem instanceof IRisuniumConsumer risuniumConsumerItem) {
                    int oldAmount = risuniumConsumerItem.getRisuniumAmount(mainItemStack);
                    // No cap is applied here; the condition lets this run only below the max, and
                    // resupplyRisuniumConsumer always gives exactly 1.
                    risuniumConsumerItem.setRisuniumAmount(mainItemStack, oldAmount + amount);
                }
            }
        );

        resupplyRisuniumConsumer(
            playerEntity,
            () -> {
                ItemStack offItemStack = playerEntity.func_184592_cb();
                Item heldItem = offItemStack.func_77973_b();
                if (heldItem instanceof IRisuniumConsumer risuniumConsumerItem) {
                    return risuniumConsumerItem.getRisuniumAmount(offItemStack) < risuniumConsumerItem.getMaxRisunium();
                }
                return false;
            },
            (amount) -> {
                ItemStack offItemStack = playerEntity.func_184592_cb();
                Item heldItem = offItemStack.func_77973_b();
                if (heldItem instanceof IRisuniumConsumer risuniumConsumerItem) {
                    int oldAmount = risuniumConsumerItem.getRisuniumAmount(offItemStack);
                    risuniumConsumerItem.setRisuniumAmount(offItemStack, oldAmount + amount);
                }
            }
        );

        resupplyRisuniumConsumer(
            playerEntity,
            () -> {
                Entity mount = playerEntity.func_184187_bx();
                // The broom is checked against WitchBroomEntity.MAX_RISUNIUM directly, since it is
                // an entity and not an IRisuniumConsumer item.
                return mount instanceof WitchBroomEntity witchBroomEntity && witchBroomEntity.getRisuniumAmount() < WitchBroomEntity.MAX_RISUNIUM;
            },
            (amount) -> {
                Entity mount = playerEntity.func_184187_bx();
                if (mount instanceof WitchBroomEntity witchBroomEntity) {
                    witchBroomEntity.setRisuniumAmount(witchBroomEntity.getRisuniumAmount() + amount);
                }
            }
        );
    }

    /**
     * Once condition reports a need, moves one Risunium point from the first jar stack in
     * field_70462_a that holds any. If no jar qualifies, nothing changes and the giver is not
     * called.
     */
    private static void resupplyRisuniumConsumer(
            EntityPlayer player,
            @NotNull Supplier<Boolean> condition,
            @NotNull Consumer<Integer> risuniumGiver
    ) {
        if (!condition.get()) return;
        // Non-jar stacks are skipped, as are jars with no aspects or no Risunium.
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (!(stack.func_77973_b() instanceof BlockJarItem jarItem)) continue;
            AspectList aspects = jarItem.getAspects(stack);
            if (aspects == null) continue;
            int available = aspects.getAmount(SquirrelWitcheryAspects.RISUNIUM);
            if (available <= 0) continue;
            // The changed list is written back with setAspects so the removed point sticks to the
            // stack, and only then does the giver get its point.
            aspects.remove(SquirrelWitcheryAspects.RISUNIUM, 1);
            jarItem.setAspects(stack, aspects);
            risuniumGiver.accept(1);
            player.field_71069_bz.func_75142_b();
            // The loop stops after one transfer, so each call takes at most one point from one
            // jar.
            break;
        }
    }
}
