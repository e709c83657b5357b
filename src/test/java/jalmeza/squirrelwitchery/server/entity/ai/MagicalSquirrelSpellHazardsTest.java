/*
 * Checks which focus packages count as healing only: a package needs at least one effect, and
 * every effect must heal. A medium alone or a null package does not count.
 */
package jalmeza.squirrelwitchery.server.entity.ai;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import thaumcraft.api.casters.FocusPackage;
import thaumcraft.api.casters.IFocusElement;
import thaumcraft.common.items.casters.foci.FocusEffectCurse;
import thaumcraft.common.items.casters.foci.FocusEffectHeal;
import thaumcraft.common.items.casters.foci.FocusMediumBolt;

class MagicalSquirrelSpellHazardsTest {
    /**
     * Builds a package holding the given nodes in order, without setting its world.
     */
    private static FocusPackage pack(IFocusElement... nodes) {
        FocusPackage pack = new FocusPackage();
        for (IFocusElement node : nodes) pack.nodes.add(node);
        return pack;
    }

    @Test
    void healingOnlyNeedsEffectsThatAllHeal() {
        assertTrue(MagicalSquirrelSpellHazards.isHealingOnly(pack(new FocusMediumBolt(), new FocusEffectHeal())));
        assertFalse(MagicalSquirrelSpellHazards.isHealingOnly(pack(new FocusMediumBolt(), new FocusEffectHeal(), new FocusEffectCurse())));
        assertFalse(MagicalSquirrelSpellHazards.isHealingOnly(pack(new FocusMediumBolt())));
        assertFalse(MagicalSquirrelSpellHazards.isHealingOnly(null));
    }
}
