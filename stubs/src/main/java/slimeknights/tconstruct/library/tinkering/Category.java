// Stand-in for Tinkers' Construct's Category: only what this mod calls.
package slimeknights.tconstruct.library.tinkering;

public enum Category {
    WEAPON, NO_MELEE, PROJECTILE, LAUNCHER
}
