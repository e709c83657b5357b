// Stand-in for Minecraft 1.12.2's EntityLiving: only what this mod calls.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.EntityMoveHelper;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public final EntityAITasks field_70714_bg = new EntityAITasks();
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    protected int field_70728_aV;
    protected EntityLookHelper lookHelper;
    protected EntityMoveHelper moveHelper;
    protected PathNavigate navigator;
    private final EntitySenses senses;
    private EntityLivingBase attackTarget;
    private boolean noAI;

    public EntityLiving(World worldIn) {
        super(worldIn);
        this.lookHelper = new EntityLookHelper(this);
        this.moveHelper = new EntityMoveHelper(this);
        this.senses = new EntitySenses(this);
        this.navigator = this.func_175447_b(worldIn);
        // Minecraft sets up AI tasks only in server worlds; here they are set up on every side.
        this.func_184651_r();
    }

    protected void func_184651_r() {}

    protected PathNavigate func_175447_b(World worldIn) { return new PathNavigateGround(this, worldIn); }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b).func_111128_a(16.0D);
    }

    public PathNavigate func_70661_as() { return this.navigator; }

    public EntityMoveHelper func_70605_aq() { return this.moveHelper; }

    public EntityLookHelper func_70671_ap() { return this.lookHelper; }

    public EntitySenses func_70635_at() { return this.senses; }

    public EntityLivingBase func_70638_az() { return this.attackTarget; }

    /**
     * Minecraft also posts the Forge set-attack-target event here; this stub does not.
     */
    public void func_70624_b(EntityLivingBase target) { this.attackTarget = target; }

    public void func_94061_f(boolean disable) { this.noAI = disable; }

    public boolean func_175446_cd() { return this.noAI; }

    @Override
    protected boolean isServerWorld() { return super.isServerWorld() && !this.noAI; }

    // Target tasks, tasks, the navigator, then the move and look helpers; a jump lasts one request.
    @Override
    protected void updateEntityActionState() {
        this.field_70703_bu = false;
        this.field_70715_bh.func_75774_a();
        this.field_70714_bg.func_75774_a();
        this.navigator.func_75501_e();
        this.moveHelper.func_75641_c();
        this.lookHelper.func_75649_a();
    }

    // The AI move speed is also the forward input.
    @Override
    public void func_70659_e(float speed) {
        super.func_70659_e(speed);
        this.field_191988_bg = speed;
    }

    public void func_191989_p(float amount) { this.field_191988_bg = amount; }

    public float func_184643_a(PathNodeType nodeType) { return nodeType.func_186289_a(); }

    /**
     * Always true here; Minecraft asks the block below whether this entity may spawn on it.
     */
    public boolean func_70601_bi() { return true; }

    protected SoundEvent func_184639_G() { return null; }

    @Override
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return this.func_184645_a(player, hand); }

    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) { return false; }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74757_a("NoAI", this.noAI);
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        this.noAI = compound.func_74767_n("NoAI");
    }
}
