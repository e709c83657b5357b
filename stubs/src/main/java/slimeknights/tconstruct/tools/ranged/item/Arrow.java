// Stand-in for Tinkers' Construct's Arrow: only what this mod calls.
package slimeknights.tconstruct.tools.ranged.item;

import slimeknights.tconstruct.library.tools.ranged.ProjectileCore;

public class Arrow extends ProjectileCore {
}
