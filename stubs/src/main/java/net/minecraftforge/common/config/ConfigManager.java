// Stand-in for Forge 1.12.2's ConfigManager: no config file, the @Config fields keep their values.
package net.minecraftforge.common.config;

public class ConfigManager {
    public static void sync(String modid, Config.Type type) {
    }
}
