// Stand-in for Minecraft 1.12.2's TextComponentTranslation: only what this mod calls.
package net.minecraft.util.text;

import net.minecraft.client.resources.I18n;

public class TextComponentTranslation implements ITextComponent {
    private final String key;
    private final Object[] formatArgs;

    public TextComponentTranslation(String key, Object... formatArgs) {
        this.key = key;
        this.formatArgs = formatArgs;
    }

    /** The translated text with its arguments (components as their own text). */
    @Override
    public String func_150260_c() {
        Object[] args = new Object[formatArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = formatArgs[i] instanceof ITextComponent c ? c.func_150260_c() : formatArgs[i];
        }
        return I18n.func_135052_a(key, args);
    }

    @Override
    public String toString() {
        return func_150260_c();
    }
}
