/*
 * Defines two config values, the stamina budget and the upward speed, under one named section. The
 * static block builds the spec that ExampleMod registers, and WallClimbHandler reads these values
 * on every tick.
 */
package com.example.examplemod;

import net.neoforged.neoforge.common.ModConfigSpec;

public class WallClimbConfig {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec SPEC;
    
    public static final ModConfigSpec.IntValue MAX_STAMINA;
    public static final ModConfigSpec.DoubleValue CLIMB_SPEED;
    
    static {
        BUILDER.push("Wall Climbing Settings");
        
        // The value must be from 20 to 400. The handler subtracts one per tick while rising and
        // one every other tick while hanging.
        MAX_STAMINA = BUILDER
                .comment("Stamina amount (20 = 1 block). Default: 80 (4 blocks)")
                .defineInRange("max_stamina", 80, 20, 400);
            
        // Used directly as the upward velocity on each rising tick, within 0.05 to 1.0.
        CLIMB_SPEED = BUILDER
                .comment("Climbing speed per tick. Default: 0.2")
                .defineInRange("climb_speed", 0.2, 0.05, 1.0);
            
        BUILDER.pop();
        
        SPEC = BUILDER.build();
    }
}
