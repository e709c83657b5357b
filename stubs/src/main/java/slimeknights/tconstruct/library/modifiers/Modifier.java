// Stand-in for Tinkers' Construct's tool modifiers: an identifier, only what this mod calls.
package slimeknights.tconstruct.library.modifiers;

public class Modifier {
    private final String identifier;

    public Modifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
