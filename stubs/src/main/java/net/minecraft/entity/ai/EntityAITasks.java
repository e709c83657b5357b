// Stand-in for Minecraft 1.12.2's EntityAITasks: only what this mod calls.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

public class EntityAITasks {
    public final List<EntityAITaskEntry> taskEntries = new ArrayList<>();

    public void func_75776_a(int priority, EntityAIBase task) { taskEntries.add(new EntityAITaskEntry(priority, task)); }

    // A task starts unless a running one of higher or equal priority shares a mutex bit; lower ones stop.
    public void func_75774_a() {
        // Every call runs the full start check here, whereas the game does so only every third
        // tick and never stops a task that is not interruptible.
        for (EntityAITaskEntry entry : taskEntries) {
            if (entry.using) {
                if (!entry.action.func_75253_b()) entry.reset();
            } else if (taskEntries.stream().noneMatch(o -> o.using && o.priority <= entry.priority && entry.conflicts(o)) && entry.action.func_75250_a()) {
                taskEntries.stream().filter(o -> o.using && entry.conflicts(o)).forEach(EntityAITaskEntry::reset);
                entry.using = true;
                entry.action.func_75249_e();
            }
        }
        for (EntityAITaskEntry entry : taskEntries) if (entry.using) entry.action.func_75246_d();
    }

    public static class EntityAITaskEntry {
        public final int priority;
        public final EntityAIBase action;
        public boolean using;

        EntityAITaskEntry(int priority, EntityAIBase action) {
            this.priority = priority;
            this.action = action;
        }

        boolean conflicts(EntityAITaskEntry other) { return (action.func_75247_h() & other.action.func_75247_h()) != 0; }

        void reset() {
            using = false;
            action.func_75251_c();
        }
    }
}
