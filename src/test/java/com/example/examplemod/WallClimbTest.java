package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

// Plays key scripts through the stand-in start, with max_stamina 40 and climb_speed out of range.
class WallClimbTest {
    static String play(String... script) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        Main.main(script);
        System.setOut(out);
        return printed.toString("UTF-8");
    }

    @Test
    void climbsHangsAndDropsWhenStaminaRunsOut() throws Exception {
        String run = play("wall=stone:30", "sneak+jump:2", "sneak:2", "sneak+jump:70");
        // Up at climb_speed, set back to 0.2 in the file; then hanging.
        assertTrue(run.contains("38\ntick 3 y=1.820 climbing=true climbable=true\naction bar: Стамина: 37\ntick 4 y=1.820 climbing=true"));
        assertTrue(Files.readString(Path.of("config/wallclimb-common.toml")).contains("40\n\t#Climbing speed per tick. Default: 0.2\n\tclimb_speed = 0.2"));
        // Out of stamina the player drops from rest; on the ground stamina is full again.
        assertTrue(run.contains("tick 42 y=9.220 climbing=false climbable=false\ntick 43 y=9.220"));
        assertEquals(3, run.split(": 39\n").length);
    }

    @Test
    void climbsOnlyOnAWallVaultsAndStopsWithoutSneak() throws Exception {
        assertFalse((play("wall=grass:4", "sneak+jump:20") + play("wall=stone:4", "jump:20") + play("wall=stone:4", "sneak:20")).contains("=true"));
        assertTrue(play("wall=stone:3", "sneak+jump:40", "none:20").endsWith("tick 60 y=4.000 climbing=false climbable=false\n"));
        assertTrue(play("wall=stone:30", "sneak+jump:10", "none:20").matches("(?s).*tick 11 y=3.420 climbing=false.*tick 30 y=1.000 .*"));
    }
}
