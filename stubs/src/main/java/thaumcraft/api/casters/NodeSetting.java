// Stand-in for Thaumcraft 6's NodeSetting: only what this mod calls.
package thaumcraft.api.casters;

public class NodeSetting {
    // value and type stay non-final: the mod's mixin accessor writes both
    private int value;
    private INodeSettingType type;
    public final String key;

    /**
     * The description argument is dropped in this stub, unlike Thaumcraft's NodeSetting, which
     * keeps it.
     */
    public NodeSetting(String key, String description, INodeSettingType type) {
        this.key = key;
        this.type = type;
        this.value = type.getDefault();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = type.clamp(value);
    }

    public INodeSettingType getType() {
        return type;
    }

    public interface INodeSettingType {
        int getDefault();

        int clamp(int value);
    }

    public static class NodeSettingIntRange implements INodeSettingType {
        private final int min;
        private final int max;

        public NodeSettingIntRange(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public int getDefault() {
            return min;
        }

        public int clamp(int value) {
            return Math.clamp(value, min, max);
        }
    }
}
