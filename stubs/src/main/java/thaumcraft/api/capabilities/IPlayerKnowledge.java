// Stand-in for Thaumcraft 6's IPlayerKnowledge: only what this mod calls.
package thaumcraft.api.capabilities;

import net.minecraft.entity.player.EntityPlayerMP;

public interface IPlayerKnowledge {
    // true when the research was not known before
    boolean addResearch(String research);

    // true when the research was not complete before; also makes it known
    boolean completeResearch(String research);

    boolean isResearchKnown(String research);

    boolean isResearchComplete(String research);

    void sync(EntityPlayerMP player);
}
