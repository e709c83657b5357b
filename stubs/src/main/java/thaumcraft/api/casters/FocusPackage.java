// Stand-in for Thaumcraft 6's FocusPackage: only what this mod calls.
package thaumcraft.api.casters;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class FocusPackage implements IFocusElement {
    public World world;
    public List<IFocusElement> nodes = new ArrayList<>();
    private UUID casterUUID;
    EntityLivingBase caster;

    public String getKey() {
        return "thaumcraft.PACKAGE";
    }

    public UUID getCasterUUID() {
        return casterUUID;
    }

    public void setCasterUUID(UUID casterUUID) {
        this.casterUUID = casterUUID;
    }

    // the caster given to copy/castFocusPackage, else the living entity with the caster UUID
    public EntityLivingBase getCaster() {
        if (caster != null && caster.func_110124_au().equals(casterUUID)) return caster;
        caster = null;
        if (casterUUID != null && world != null)
            for (Entity entity : world.field_72996_f)
                if (entity instanceof EntityLivingBase living && casterUUID.equals(entity.func_110124_au())) caster = living;
        return caster;
    }

    // no power modifiers here
    public float getPower() {
        return 1;
    }

    // the effects of this package, its nested packages and its split packages
    public FocusEffect[] getFocusEffects() {
        List<FocusEffect> effects = new ArrayList<>();
        collectEffects(this, effects);
        return effects.toArray(new FocusEffect[0]);
    }

    private static void collectEffects(FocusPackage pack, List<FocusEffect> effects) {
        for (IFocusElement element : pack.nodes)
            if (element instanceof FocusEffect effect) effects.add(effect);
            else if (element instanceof FocusPackage nested) collectEffects(nested, effects);
            else if (element instanceof FocusModSplit split) for (FocusPackage branch : split.getSplitPackages()) collectEffects(branch, effects);
    }

    // a deep copy (through serialize/deserialize) cast by the given entity
    public FocusPackage copy(EntityLivingBase caster) {
        FocusPackage copy = new FocusPackage();
        copy.deserialize(serialize());
        if (caster != null) {
            copy.world = caster.field_70170_p;
            copy.casterUUID = caster.func_110124_au();
            copy.caster = caster;
        }
        return copy;
    }

    // for the mod's mixin: the package tag is the first NBTTagCompound local, the node tag the
    // second, and getSettingValue is called while the node tag is written
    public NBTTagCompound serialize() {
        NBTTagCompound tag = new NBTTagCompound();
        if (casterUUID != null) tag.func_186854_a("casterUUID", casterUUID);
        tag.func_74768_a("size", nodes.size());
        for (int index = 0; index < nodes.size(); index++) {
            IFocusElement element = nodes.get(index);
            NBTTagCompound nodeTag = new NBTTagCompound();
            nodeTag.func_74778_a("key", element.getKey());
            if (element instanceof FocusPackage nested) nodeTag.func_74782_a("package", nested.serialize());
            else if (element instanceof FocusNode node) {
                for (String key : node.getSettingList()) nodeTag.func_74768_a("setting." + key, node.getSettingValue(key));
                if (node instanceof FocusModSplit split) {
                    nodeTag.func_74768_a("splits", split.getSplitPackages().size());
                    for (int branch = 0; branch < split.getSplitPackages().size(); branch++)
                        nodeTag.func_74782_a("split" + branch, split.getSplitPackages().get(branch).serialize());
                }
            }
            tag.func_74782_a("node" + index, nodeTag);
        }
        return tag;
    }

    // for the mod's mixin: the node tag is the first NBTTagCompound local after the parameter,
    // and setValue is called while it is read. Unregistered keys (e.g. roots) are skipped
    public void deserialize(NBTTagCompound tag) {
        nodes.clear();
        casterUUID = tag.func_186855_b("casterUUID") ? tag.func_186857_a("casterUUID") : null;
        int size = tag.func_74762_e("size");
        for (int index = 0; index < size; index++) {
            NBTTagCompound nodeTag = tag.func_74775_l("node" + index);
            IFocusElement element = FocusEngine.getElement(nodeTag.func_74779_i("key"));
            if (element instanceof FocusPackage nested) nested.deserialize(nodeTag.func_74775_l("package"));
            else if (element instanceof FocusNode node) {
                for (String key : node.getSettingList()) {
                    NodeSetting setting = node.getSetting(key);
                    if (nodeTag.func_74764_b("setting." + key)) setting.setValue(nodeTag.func_74762_e("setting." + key));
                }
                if (node instanceof FocusModSplit split)
                    for (int branch = 0; branch < nodeTag.func_74762_e("splits"); branch++) {
                        FocusPackage branchPackage = new FocusPackage();
                        branchPackage.deserialize(nodeTag.func_74775_l("split" + branch));
                        split.getSplitPackages().add(branchPackage);
                    }
                node.setPackage(this);
            }
            if (element != null) nodes.add(element);
        }
    }
}
