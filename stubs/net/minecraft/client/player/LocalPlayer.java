// Stand-in for the game's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    public final Input input = new Input();

    public LocalPlayer(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public boolean isShiftKeyDown() { return input.shiftKeyDown; }

    public void aiStep() {
        jumping = input.jumping;
        super.aiStep();
    }

    public static class Input { public boolean jumping, shiftKeyDown; }
}
