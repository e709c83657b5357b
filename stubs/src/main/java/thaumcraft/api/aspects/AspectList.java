// Stand-in for Thaumcraft 6's AspectList: only what this mod calls.
package thaumcraft.api.aspects;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class AspectList {
    private final LinkedHashMap<Aspect, Integer> aspects = new LinkedHashMap<>();

    public AspectList add(Aspect aspect, int amount) {
        if (aspect != null && amount > 0) aspects.merge(aspect, amount, Integer::sum);
        return this;
    }

    // all or nothing: false (and no change) when less than amount is held
    public boolean remove(Aspect aspect, int amount) {
        int held = getAmount(aspect);
        if (amount <= 0 || held < amount) return false;
        if (held == amount) aspects.remove(aspect);
        else aspects.put(aspect, held - amount);
        return true;
    }

    public int getAmount(Aspect aspect) {
        return aspects.getOrDefault(aspect, 0);
    }

    public int size() {
        return aspects.size();
    }

    public Aspect[] getAspects() {
        return aspects.keySet().toArray(new Aspect[0]);
    }

    public AspectList copy() {
        AspectList copy = new AspectList();
        copy.aspects.putAll(aspects);
        return copy;
    }

    // reads the "Aspects" compound ({aspect tag: amount}) of the given tag
    public void readFromNBT(NBTTagCompound tag) {
        aspects.clear();
        NBTTagCompound list = tag.func_74775_l("Aspects");
        for (Aspect aspect : Aspect.aspects.values())
            if (list.func_74764_b(aspect.getTag())) add(aspect, list.func_74762_e(aspect.getTag()));
    }

    public void writeToNBT(NBTTagCompound tag) {
        NBTTagCompound list = new NBTTagCompound();
        for (Map.Entry<Aspect, Integer> entry : aspects.entrySet()) list.func_74768_a(entry.getKey().getTag(), entry.getValue());
        tag.func_74782_a("Aspects", list);
    }
}
