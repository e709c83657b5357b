// Stand-in for Tinkers' Construct's TinkerRegistry: the trait lookup its tools need.
package slimeknights.tconstruct.library;

import java.util.HashMap;
import java.util.Map;

import slimeknights.tconstruct.library.traits.ITrait;

public class TinkerRegistry {
    private static final Map<String, ITrait> TRAITS = new HashMap<>();

    public static void addTrait(ITrait trait) {
        TRAITS.put(trait.getIdentifier(), trait);
    }

    public static ITrait getTrait(String identifier) {
        return TRAITS.get(identifier);
    }
}
