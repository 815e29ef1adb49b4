// Stand-in for the game's LivingEntity, with Entity's members: a point facing +z moving plainly.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

public class LivingEntity {
    private final UUID uuid = UUID.randomUUID();
    protected Level level;
    protected Vec3 position, deltaMovement = Vec3.ZERO;
    private boolean onGround = true;
    protected boolean jumping;
    public float fallDistance;
    public int tickCount;

    public UUID getUUID() { return uuid; }
    public Level level() { return level; }
    public Vec3 position() { return position; }
    public Vec3 getEyePosition() { return position.add(0, 1.62, 0); }
    public Vec3 getLookAngle() { return new Vec3(0, 0, 1); }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean onGround() { return onGround; }
    public boolean isShiftKeyDown() { return false; }
    // No ladders in the stand-in world.
    public boolean onClimbable() { return false; }

    public void aiStep() {
        double dy = jumping && onGround ? 0.42 : deltaMovement.y;
        if (onClimbable()) dy = isShiftKeyDown() ? Math.max(dy, 0) : Math.max(dy, -0.15);
        double y = position.y + dy;
        onGround = false;
        for (int block = (int) Math.ceil(position.y) - 1; dy < 0 && block >= Math.floor(y) && !onGround; block--) {
            onGround = solid(position.x, block, position.z);
            if (onGround) y = block + 1;
        }
        double x = position.x + deltaMovement.x, z = position.z + deltaMovement.z;
        if (solid(x, y, z) || solid(x, y + 1, z)) {
            x = position.x;
            z = position.z;
        }
        position = new Vec3(x, y, z);
        double drag = onGround ? 0.546 : 0.91;
        deltaMovement = new Vec3(deltaMovement.x * drag, ((onGround ? 0 : dy) - 0.08) * 0.98, deltaMovement.z * drag);
    }

    private boolean solid(double x, double y, double z) {
        BlockPos pos = BlockPos.containing(new Vec3(x, y, z));
        return !level.getBlockState(pos).getCollisionShape(level, pos, CollisionContext.empty()).isEmpty();
    }
}
