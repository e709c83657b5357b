// Stand-in for Forge 1.12.2's OreDictionary: ore names with ids and the item/meta pairs registered under them.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class OreDictionary {
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;

    private record Entry(Item item, int meta) {}

    private static final List<String> idToName = new ArrayList<>();
    private static final List<List<Entry>> idToEntries = new ArrayList<>();

    public static int getOreID(String name) {
        if (!idToName.contains(name)) {
            idToName.add(name);
            idToEntries.add(new ArrayList<>());
        }
        return idToName.indexOf(name);
    }

    public static String getOreName(int id) {
        return id >= 0 && id < idToName.size() ? idToName.get(id) : "Unknown";
    }

    public static void registerOre(String name, ItemStack ore) {
        // No registration event is posted.
        idToEntries.get(getOreID(name)).add(new Entry(ore.func_77973_b(), ore.func_77960_j()));
    }

    public static int[] getOreIDs(ItemStack stack) {
        // An empty stack matches no ore here; Forge throws IllegalArgumentException for it.
        return IntStream.range(0, idToEntries.size()).filter(id -> !stack.func_190926_b() && idToEntries.get(id).stream()
                .anyMatch(e -> e.item == stack.func_77973_b() && (e.meta == WILDCARD_VALUE || e.meta == stack.func_77960_j()))).toArray();
    }
}
