// Stand-in for Thaumcraft 6's FocusEffectCurse: only what this mod calls.
package thaumcraft.common.items.casters.foci;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.casters.FocusEffect;
import thaumcraft.api.casters.NodeSetting;
import thaumcraft.api.casters.Trajectory;

// magic damage of power x cast power to a living target
public class FocusEffectCurse extends FocusEffect {
    public String getKey() {
        return "thaumcraft.CURSE";
    }

    public Aspect getAspect() {
        return Aspect.DEATH;
    }

    public int getComplexity() {
        return 4 + getSettingValue("power") * 2 + getSettingValue("duration");
    }

    public NodeSetting[] createSettings() {
        return new NodeSetting[]{
            new NodeSetting("power", "focus.common.power", new NodeSetting.NodeSettingIntRange(1, 5)),
            new NodeSetting("duration", "focus.common.duration", new NodeSetting.NodeSettingIntRange(1, 10))
        };
    }

    /**
     * This stub only deals damage: duration counts toward complexity, but no potion effect is
     * applied, unlike Thaumcraft's curse.
     */
    public boolean execute(RayTraceResult target, Trajectory trajectory, float power, int num) {
        if (target == null || !(target.field_72308_g instanceof EntityLivingBase living)) return false;
        return living.func_70097_a(DamageSource.func_76354_b(getPackage().getCaster(), getPackage().getCaster()), getSettingValue("power") * power);
    }
}
