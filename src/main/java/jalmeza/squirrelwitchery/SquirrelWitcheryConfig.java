/*
 * Declares the Forge-managed config for tamed magical squirrels. Forge reads the public static
 * fields of the annotated class into a config file under the mod id, and the nested object becomes
 * one category.
 */
package jalmeza.squirrelwitchery;

import net.minecraftforge.common.config.Config;

@Config(modid = SquirrelWitchery.MODID)
public class SquirrelWitcheryConfig {
    /**
     * The only category. Its fields keep the defaults below until the config file sets other
     * values.
     */
    @Config.Comment("What tamed magical squirrels may do")
    public static MagicalSquirrelBehavior magicalSquirrelBehavior = new MagicalSquirrelBehavior();

    public static class MagicalSquirrelBehavior {
        /**
         * RangeInt limits values read from the file to 0 through 100, so the default of 50 means
         * half of max health.
         */
        @Config.Comment("Owner health, in percent of max health, at or below which healing foci are cast on the owner")
        @Config.RangeInt(min = 0, max = 100)
        public int ownerHealingHealthThreshold = 50;

        @Config.Comment("Whether squirrels may fire the witch's shotgun")
        public boolean canUseWitchsShotgun = true;

        @Config.Comment("Whether squirrels may cast with Thaumcraft casters")
        public boolean canUseCastingItems = true;

        @Config.Comment("Whether squirrels may shoot bows")
        public boolean canUseBows = true;

        @Config.Comment("Whether squirrels may use ranged weapons from Spartan Weaponry and Tinkers' Construct")
        public boolean canUseModdedRangedWeapons = true;

        @Config.Comment("Whether squirrels wear armour from their inventory")
        public boolean canWearArmor = true;

        @Config.Comment("Whether squirrels ignore damage from their owner and the owner's other squirrels")
        public boolean noFriendlyFire = true;

        /**
         * The default list covers the five vanilla swords and the mod's two melee items. Every
         * entry ends in -1, so these weapons still match after they take damage.
         */
        @Config.Comment("Melee weapons squirrels may hold, as registry names with an optional \":meta\" (none means 0, -1 matches any meta, as a worn weapon's meta is its damage), e.g. minecraft:iron_sword:-1 or minecraft:wool:3")
        public String[] usableMeleeWeapons = {
                "minecraft:wooden_sword:-1",
                "minecraft:stone_sword:-1",
                "minecraft:iron_sword:-1",
                "minecraft:golden_sword:-1",
                "minecraft:diamond_sword:-1",
                "squirrelwitchery:nutsaber:-1",
                "squirrelwitchery:squirrel_tail_hammer:-1"
        };
    }
}
