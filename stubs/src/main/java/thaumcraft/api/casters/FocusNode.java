// Stand-in for Thaumcraft 6's FocusNode: only what this mod calls.
package thaumcraft.api.casters;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.math.RayTraceResult;

public abstract class FocusNode implements IFocusElement {
    private Map<String, NodeSetting> settings;
    private FocusPackage pack;
    private FocusNode parent;

    // subclasses name their settings here
    public NodeSetting[] createSettings() {
        return new NodeSetting[0];
    }

    // (re)creates the settings at their defaults; done on first use otherwise
    public void initialize() {
        settings = new LinkedHashMap<>();
        for (NodeSetting setting : createSettings()) settings.put(setting.key, setting);
    }

    private Map<String, NodeSetting> settings() {
        if (settings == null) initialize();
        return settings;
    }

    public Set<String> getSettingList() {
        return settings().keySet();
    }

    public NodeSetting getSetting(String key) {
        return settings().get(key);
    }

    public int getSettingValue(String key) {
        NodeSetting setting = getSetting(key);
        return setting == null ? 0 : setting.getValue();
    }

    public int getComplexity() {
        return 0;
    }

    public FocusPackage getPackage() {
        return pack;
    }

    public void setPackage(FocusPackage pack) {
        this.pack = pack;
    }

    public FocusNode getParent() {
        return parent;
    }

    public void setParent(FocusNode parent) {
        this.parent = parent;
    }

    // the elements after this node in its package, for the same world and caster
    public FocusPackage getRemainingPackage() {
        FocusPackage rest = new FocusPackage();
        if (pack == null) return rest;
        rest.world = pack.world;
        rest.setCasterUUID(pack.getCasterUUID());
        rest.caster = pack.caster;
        int index = pack.nodes.indexOf(this);
        if (index >= 0) rest.nodes.addAll(pack.nodes.subList(index + 1, pack.nodes.size()));
        return rest;
    }

    // by default a node passes on its parent's targets and trajectories
    public RayTraceResult[] supplyTargets() {
        return parent == null ? null : parent.supplyTargets();
    }

    public Trajectory[] supplyTrajectories() {
        return parent == null ? null : parent.supplyTrajectories();
    }
}
