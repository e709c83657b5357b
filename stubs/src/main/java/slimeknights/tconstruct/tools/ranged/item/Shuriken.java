// Stand-in for Tinkers' Construct's Shuriken: only what this mod calls.
package slimeknights.tconstruct.tools.ranged.item;

import slimeknights.tconstruct.library.tools.ranged.ProjectileCore;

public class Shuriken extends ProjectileCore {
}
