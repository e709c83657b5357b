/*
 * Checks that a witch broom stack starts with no risunium and that setting an amount clamps it to
 * the range 0 to the item's maximum. 120 stays as set, max + 50 reads as the max, and -5 reads as
 * 0.
 */
package jalmeza.squirrelwitchery.server.items;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

class IRisuniumConsumerTest {
    @Test
    void amountIsClampedBetweenZeroAndTheMaximum() {
        WitchBroomItem broom = SquirrelWitcheryItems.WITCH_BROOM;
        ItemStack stack = new ItemStack(broom);
        assertEquals(0, broom.getRisuniumAmount(stack));
        broom.setRisuniumAmount(stack, 120);
        assertEquals(120, broom.getRisuniumAmount(stack));
        broom.setRisuniumAmount(stack, broom.getMaxRisunium() + 50);
        assertEquals(broom.getMaxRisunium(), broom.getRisuniumAmount(stack));
        broom.setRisuniumAmount(stack, -5);
        assertEquals(0, broom.getRisuniumAmount(stack));
    }
}
