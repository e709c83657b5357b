// Stand-in for Thaumcraft 6's FocusEffectHeal: only what this mod calls.
package thaumcraft.common.items.casters.foci;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.casters.FocusEffect;
import thaumcraft.api.casters.NodeSetting;
import thaumcraft.api.casters.Trajectory;

// heals a living target by power x cast power; hurts undead instead
public class FocusEffectHeal extends FocusEffect {
    public String getKey() {
        return "thaumcraft.HEAL";
    }

    public Aspect getAspect() {
        return Aspect.LIFE;
    }

    public int getComplexity() {
        return 3 + getSettingValue("power") * 2;
    }

    public NodeSetting[] createSettings() {
        return new NodeSetting[]{new NodeSetting("power", "focus.common.power", new NodeSetting.NodeSettingIntRange(1, 5))};
    }

    public boolean execute(RayTraceResult target, Trajectory trajectory, float power, int num) {
        if (target == null || !(target.field_72308_g instanceof EntityLivingBase living)) return false;
        float amount = getSettingValue("power") * power;
        if (living.func_70662_br()) return living.func_70097_a(DamageSource.func_76354_b(getPackage().getCaster(), getPackage().getCaster()), amount);
        living.func_70691_i(amount);
        return true;
    }
}
