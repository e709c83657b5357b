// Stand-in for Spartan Weaponry's ConfigHandler: only what this mod calls.
package com.oblivioussp.spartanweaponry.util;

public class ConfigHandler {
    public static int crossbowTicksCooldown = 20;
}
