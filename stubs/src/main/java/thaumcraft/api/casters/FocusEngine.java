// Stand-in for Thaumcraft 6's FocusEngine: only what this mod calls.
package thaumcraft.api.casters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

import thaumcraft.common.items.casters.foci.FocusEffectCurse;
import thaumcraft.common.items.casters.foci.FocusEffectHeal;
import thaumcraft.common.items.casters.foci.FocusMediumBolt;
import thaumcraft.common.items.casters.foci.FocusMediumPlan;
import thaumcraft.common.items.casters.foci.FocusMediumTouch;

public class FocusEngine {
    // element classes by key, used to recreate deserialized nodes
    public static final Map<String, Class<? extends IFocusElement>> ELEMENTS = new HashMap<>();

    static {
        // Only these seven elements are registered in this stub, so getElement gives null for any
        // other Thaumcraft key and deserialize drops such nodes.
        for (Class<? extends IFocusElement> element : List.of(FocusPackage.class, FocusModSplit.class,
                FocusMediumBolt.class, FocusMediumTouch.class, FocusMediumPlan.class, FocusEffectHeal.class, FocusEffectCurse.class))
            registerElement(element, null, 0);
    }

    /**
     * The icon and color arguments are ignored in this stub, unlike Thaumcraft's registerElement,
     * which also keeps them per key.
     */
    public static void registerElement(Class<? extends IFocusElement> element, ResourceLocation icon, int color) {
        ELEMENTS.put(create(element).getKey(), element);
    }

    // a new element for the key, or null when none is registered
    public static IFocusElement getElement(String key) {
        Class<? extends IFocusElement> element = ELEMENTS.get(key);
        return element == null ? null : create(element);
    }

    private static IFocusElement create(Class<? extends IFocusElement> element) {
        try {
            return element.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create focus element " + element.getName(), e);
        }
    }

    // starts from the package's root, else from one at the caster's eyes along its look
    public static void castFocusPackage(EntityLivingBase caster, FocusPackage pack, boolean skipCharge) {
        if (pack.world == null) pack.world = caster.field_70170_p;
        if (pack.getCasterUUID() == null) pack.setCasterUUID(caster.func_110124_au());
        if (pack.caster == null && caster.func_110124_au().equals(pack.getCasterUUID())) pack.caster = caster;
        if (pack.nodes.isEmpty() || !(pack.nodes.getFirst() instanceof FocusMediumRoot)) {
            double yaw = Math.toRadians(caster.field_70177_z);
            double pitch = Math.toRadians(caster.field_70125_A);
            Vec3d look = new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
            pack.nodes.addFirst(new FocusMediumRoot(new Trajectory[]{new Trajectory(caster.func_174824_e(1), look)},
                    new RayTraceResult[]{new RayTraceResult(caster)}));
        }
        for (FocusEffect effect : pack.getFocusEffects()) effect.onCast(caster);
        run(pack, null);
    }

    // each effect hits the targets of the latest medium before it
    private static void run(FocusPackage pack, FocusNode parent) {
        for (IFocusElement element : new ArrayList<>(pack.nodes)) {
            if (element instanceof FocusNode node) {
                node.setPackage(pack);
                node.setParent(parent);
            }
            if (element instanceof FocusPackage || element instanceof FocusModSplit) {
                for (FocusPackage branch : element instanceof FocusModSplit split ? split.getSplitPackages() : List.of((FocusPackage) element)) {
                    branch.world = pack.world;
                    branch.setCasterUUID(pack.getCasterUUID());
                    branch.caster = pack.caster;
                    run(branch, parent);
                }
                if (element instanceof FocusModSplit) return;
            }
            else if (element instanceof FocusEffect effect) {
                RayTraceResult[] targets = parent == null ? null : parent.supplyTargets();
                Trajectory[] trajectories = parent == null ? null : parent.supplyTrajectories();
                if (targets == null) continue;
                for (int index = 0; index < targets.length; index++)
                    effect.execute(targets[index], trajectories != null && index < trajectories.length ? trajectories[index] : null, pack.getPower(), index);
            }
            else if (element instanceof FocusNode node) parent = node;
        }
    }
}
