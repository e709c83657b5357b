// Stand-in for Thaumcraft 6's FocusModSplit: only what this mod calls.
package thaumcraft.api.casters;

import java.util.ArrayList;
import java.util.List;

// ends its package: each split package continues from the split's parent
public class FocusModSplit extends FocusNode {
    private final ArrayList<FocusPackage> packages = new ArrayList<>();

    public String getKey() {
        return "thaumcraft.SPLIT";
    }

    public List<FocusPackage> getSplitPackages() {
        return packages;
    }
}
