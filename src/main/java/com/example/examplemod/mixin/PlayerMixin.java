/*
 * Hooks the return of LivingEntity.onClimbable so that a Player marked as climbing by
 * WallClimbHandler is reported as on a climbable block, whatever the original result. Other
 * entities and non-climbing players keep the original value.
 */
package com.example.examplemod.mixin;

import com.example.examplemod.WallClimbHandler;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class PlayerMixin {
    
    @Inject(method = "onClimbable", at = @At("RETURN"), cancellable = true)
    private void wallclimb$onClimbable(CallbackInfoReturnable<Boolean> cir) {
        // The lookup goes by UUID into the handler's static map, so it needs no handler instance
        // and applies to any Player object with that UUID.
        if ((Object) this instanceof Player player) {
            if (WallClimbHandler.isClimbing(player.getUUID())) {
                cir.setReturnValue(true);
            }
        }
    }
}
