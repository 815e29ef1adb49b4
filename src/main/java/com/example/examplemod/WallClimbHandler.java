/*
 * Runs a client-side wall-climbing state machine once per player tick. Sneaking plus the jump flag
 * set through setJumping, in front of a solid block, starts a climb. Jumping then moves the player
 * up and letting go of jump hangs them in place, and both drain stamina. Per-player state lives in
 * UUID-keyed maps that are read at the start of each tick and written back at its end. The climb
 * direction is fixed when the climb begins, and every later wall check uses it rather than the
 * current view.
 */
package com.example.examplemod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class WallClimbHandler {
    /**
     * Horizontal reach of every wall probe, in blocks, taken from the feet or eye position along
     * the chosen direction.
     */
    private static final double WALL_CHECK_DISTANCE = 0.6;
    
    /**
     * Static so that isClimbing can read it from the mixin without a handler instance. An absent
     * entry means the player is not climbing.
     */
    private static final Map<UUID, Boolean> climbingMap = new ConcurrentHashMap<>();
    /**
     * Remaining stamina per player. An absent entry counts as a full MAX_STAMINA.
     */
    private final Map<UUID, Integer> staminaMap = new HashMap<>();
    /**
     * Normalized horizontal look vector captured when a climb starts. An entry is overwritten on
     * each new climb and is never removed.
     */
    private final Map<UUID, Vec3> climbDirectionMap = new HashMap<>();
    
    private static final Map<UUID, Boolean> jumpInputMap = new HashMap<>();
    private static final Map<UUID, Boolean> jumpHeldMap = new HashMap<>();
    /**
     * This is the only writer of the jump flag read each tick. Without a call the flag stays
     * false, so no climb can start or rise.
     */
    public static void setJumping(UUID id, boolean jumping) { jumpInputMap.put(id, jumping); }
    public static void resetJumping(UUID id) { jumpHeldMap.put(id, false); }
    
    // Метод для проверки, лезет ли игрок по стене (для миксина)
    public static boolean isClimbing(UUID id) {
        return climbingMap.getOrDefault(id, false);
    }
    
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Spectators are skipped and only the client-side tick runs, so all state here reflects
        // the local client's view of each player.
        if (player.isSpectator() || !player.level().isClientSide()) return;
        UUID id = player.getUUID();
        
        // Values are loaded into locals and stored back at the end, so every branch below edits
        // only the locals.
        int stamina = staminaMap.getOrDefault(id, WallClimbConfig.MAX_STAMINA.get());
        boolean isClimbing = climbingMap.getOrDefault(id, false);
        boolean wallInFront = isWallInFront(player);
        boolean sneaking = player.isShiftKeyDown();
        boolean jumping = jumpInputMap.getOrDefault(id, false);
        
        if (player.onGround()) resetJumping(id);
        // Stamina refills to the configured maximum in a single tick when the player stands on
        // ground without climbing. It never refills in the air.
        if (player.onGround() && !isClimbing) stamina = WallClimbConfig.MAX_STAMINA.get();
        
        // ========== НАЧАЛО ЛАЗАНИЯ =========
        if (!isClimbing && sneaking && jumping && wallInFront && stamina > 0) {
            // Starting a climb needs sneak, jump, a solid block ahead and stamina above zero, all
            // in the same tick.
            isClimbing = true;
            Vec3 look = player.getLookAngle();
            // Dropping the vertical part keeps the wall probes level when looking up or down. For
            // example, look (0.6, 0.8, 0) becomes (1, 0, 0).
            Vec3 horizontalLook = new Vec3(look.x, 0, look.z).normalize();
            climbDirectionMap.put(id, horizontalLook);
        }
        // ========== ПРОЦЕСС ЛАЗАНИЯ ==========
        if (isClimbing) {
            // This is ZERO only if no direction was ever stored. In that case the probes sample
            // the player's own column.
            Vec3 climbDir = climbDirectionMap.getOrDefault(id, Vec3.ZERO);
            
          // Остановка лазания
            if (!sneaking) 
            {
                // The exits are checked in this order, so releasing sneak ends the climb first and
                // leaves the current velocity untouched.
                isClimbing = false;
            }
            else if (stamina <= 0)
            { 
                isClimbing = false;
                // Running out of stamina also stops movement for this tick, unlike the other
                // exits.
                player.setDeltaMovement(0, 0, 0);
            }
            else if (player.onGround()) 
            {
                isClimbing = false;
            }
            else 
            {
                // Uses the stored direction, so turning the camera mid-climb does not lose the
                // wall.
                boolean wallStillThere = isWallInDirection(player, climbDir);
                if (!wallStillThere) 
                {
                    isClimbing = false;
                }
                else if (jumping)
                {
                    // ↑ Движение вверх
                    player.setDeltaMovement(0, WallClimbConfig.CLIMB_SPEED.get(), 0);
                    // Resetting fall distance on every climbing tick means a later drop is
                    // measured only from where the climb ended.
                    player.fallDistance = 0.0F;
                    // Rising costs one stamina per tick, so the default 80 gives 80 ticks of
                    // ascent.
                    stamina--;
                    
                    Level level = player.level();
                    Vec3 headCheck = player.getEyePosition().add(climbDir.scale(WALL_CHECK_DISTANCE));
                    BlockPos headBlock = BlockPos.containing(headCheck);
                    BlockState headState = level.getBlockState(headBlock);
                    // Unlike isWallInDirection this only checks for air, so a non-air block
                    // without collision still counts as wall at head height.
                    boolean wallAtHead = !headState.isAir();
                    
                    // Выбрасывание наверх
                    Vec3 aboveCheck = player.getEyePosition().add(0, 1.2, 0).add(climbDir.scale(WALL_CHECK_DISTANCE));
                    // This probe sits 1.2 above the eyes with the same 0.6 offset, testing whether
                    // there is room above the top of the wall.
                    BlockPos aboveBlock = BlockPos.containing(aboveCheck);
                    BlockState aboveState = level.getBlockState(aboveBlock);
                    boolean freeAboveWall = aboveState.isAir();
                    
                    // When the wall ends below eye level and the space above is air, the climb
                    // ends with a push of 0.8 times the direction sideways and 0.5 upward. For
                    // example, direction (0, 0, -1) gives (0, 0.5, -0.8).
                    if (!wallAtHead && freeAboveWall) 
                    {
                        // Выбрасываемся над стеной
                        player.setDeltaMovement(climbDir.x * 0.8, 0.5, climbDir.z * 0.8);
                        isClimbing = false;
                    }
                }
                else 
                {
                    // Висим на стене
                    player.setDeltaMovement(0, 0, 0);
                    player.fallDistance = 0.0F;
                    // Hanging costs stamina only on even tickCount values, so it lasts about twice
                    // as long as rising: roughly 160 ticks at the default 80.
                    if (player.tickCount % 2 == 0) stamina--;
                }
            }
        }
        if (isClimbing) 
        {
            // The true flag sends the text to the action bar instead of chat. It is shown only on
            // ticks that end still climbing.
            player.displayClientMessage(Component.literal("Стамина: " + stamina), true);
        }
        
        
        // Writing back every tick also creates entries for players seen for the first time.
        staminaMap.put(id, stamina);
        climbingMap.put(id, isClimbing);
    }
    
    private boolean isWallInFront(Player player) {
        Vec3 look = player.getLookAngle();
        Vec3 horizontalLook = new Vec3(look.x, 0, look.z).normalize();
        return isWallInDirection(player, horizontalLook);
    }
    
    /**
     * Reports a wall if either of two points 0.6 ahead, at 0.5 and 1.0 above the feet, lies in a
     * non-air block with a non-empty collision shape. For example, feet at (10.5, 64, 20.5) facing
     * (1, 0, 0) probe blocks (11, 64, 20) and (11, 65, 20).
     */
    private boolean isWallInDirection(Player player, Vec3 direction) {
        Level level = player.level();
        
        Vec3 checkPosLow = player.position().add(0, 0.5, 0).add(direction.scale(WALL_CHECK_DISTANCE));
        Vec3 checkPosMid = player.position().add(0, 1.0, 0).add(direction.scale(WALL_CHECK_DISTANCE));
        
        BlockPos blockPosLow = BlockPos.containing(checkPosLow);
        BlockPos blockPosMid = BlockPos.containing(checkPosMid);
        
        BlockState stateLow = level.getBlockState(blockPosLow);
        BlockState stateMid = level.getBlockState(blockPosMid);
        
        // Blocks with no collision box are ignored, so they never count as climbable wall.
        boolean wallLow = !stateLow.isAir() && !stateLow.getCollisionShape(level, blockPosLow, CollisionContext.empty()).isEmpty();
        boolean wallMid = !stateMid.isAir() && !stateMid.getCollisionShape(level, blockPosMid, CollisionContext.empty()).isEmpty();
        
        return wallLow || wallMid;
    }
}
