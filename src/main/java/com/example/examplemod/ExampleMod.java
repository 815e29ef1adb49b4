/*
 * Loads the wall-climbing mod: it registers one WallClimbHandler on the game event bus to run its
 * per-tick logic, registers the common config spec that supplies stamina and speed, and logs that
 * loading finished.
 */
package com.example.examplemod;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(ExampleMod.MODID)
public class ExampleMod {
    public static final String MODID = "wallclimb";
    public static final Logger LOGGER = LogUtils.getLogger();
    
    /**
     * Runs once when the mod loads. The handler registered here is the single instance whose
     * per-player maps hold stamina and climb direction.
     */
    public ExampleMod(IEventBus modEventBus, ModContainer modContainer) {
        // Регистрируем обработчик событий
        NeoForge.EVENT_BUS.register(new WallClimbHandler());
        // Регистрируем конфигурацию
        modContainer.registerConfig(ModConfig.Type.COMMON, WallClimbConfig.SPEC);
        LOGGER.info("WallClimb mod loaded");
    }
}
