// Stand-in for Tinkers' Construct's Config: only what this mod calls.
package slimeknights.tconstruct.common.config;

public class Config {
    public static boolean vanillaToolBreaking = false;
}
