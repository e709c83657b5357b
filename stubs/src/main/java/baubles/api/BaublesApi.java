// Stand-in for Baubles' BaublesApi: a bauble inventory per player.
package baubles.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

import baubles.api.cap.IBaublesItemHandler;

public class BaublesApi {
    private static final Map<EntityPlayer, IBaublesItemHandler> HANDLERS = new WeakHashMap<>();

    public static IBaublesItemHandler getBaublesHandler(EntityPlayer player) {
        return HANDLERS.computeIfAbsent(player, p -> new Slots());
    }

    // amulet, 2 rings, belt, head, body, charm; one bauble per slot
    private static class Slots extends ItemStackHandler implements IBaublesItemHandler {
        Slots() {
            super(7);
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Any IBauble fits any slot here, unlike Baubles, which checks the bauble's type
            // against the slot.
            return stack.func_77973_b() instanceof IBauble;
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }
    }
}
