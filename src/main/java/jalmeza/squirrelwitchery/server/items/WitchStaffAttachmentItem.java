package jalmeza.squirrelwitchery.server.items;

import net.minecraft.item.Item;

import org.jetbrains.annotations.NotNull;

/**
 * A risunic focal that the arcane recipe fits on a witch staff.
 */
public class WitchStaffAttachmentItem extends Item {
    /**
     * Each type raises one node setting of a staff's casts by 1, past the setting's usual range.
     */
    public enum Type {
        POWER_BOOSTER("power"),
        LINGERER("duration"),
        PROJECTILE_BOOSTER("speed");

        @NotNull
        private final String settingKey;

        Type(@NotNull String settingKey) {
            this.settingKey = settingKey;
        }

        @NotNull
        public String getSettingKey() {
            return this.settingKey;
        }
    }

    @NotNull
    private final Type type;

    public WitchStaffAttachmentItem(@NotNull Type type) {
        this.type = type;
        this.func_77625_d(1);
    }

    @NotNull
    public Type getType() {
        return this.type;
    }
}
