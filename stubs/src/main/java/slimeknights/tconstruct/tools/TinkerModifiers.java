// Stand-in for Tinkers' Construct's TinkerModifiers: only what this mod calls.
package slimeknights.tconstruct.tools;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.tools.modifiers.ModLuck;

public class TinkerModifiers {
    public static Modifier modHarvestWidth = new Modifier("harvestwidth");
    public static Modifier modHarvestHeight = new Modifier("harvestheight");
    public static ModLuck modLuck = new ModLuck();
}
