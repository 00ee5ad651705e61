/*
 * Tests the speedometer HUD by registering its layer on a fresh event each frame, setting per-tick
 * movement on the shared client stub, rendering into a recording graphics stub and matching the
 * drawn lines. Speed smoothing and the maximum survive between draws, so each test begins with
 * join(), relying on a new player resetting them.
 */
package dev.speedometer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import org.junit.jupiter.api.Test;

final class SpeedometerTest {
    private static final Minecraft MINECRAFT = Minecraft.getInstance();
    /**
     * Drawn-list tail for a zero reading, including the list's closing bracket.
     */
    private static final String STILL = " 0.00 m/s   MAX 0.0]";

    private static String draw(Entity moving, double x, double z) {
        RegisterGuiLayersEvent event = new RegisterGuiLayersEvent();
        SpeedometerMod.registerGuiLayers(event);
        // The y of 0.9 must not count: 0.3 and 0.4 give 0.5 blocks a tick, which is 36 km/h or 10
        // m/s.
        moving.deltaMovement = new Vec3(x, 0.9, z);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240);
        event.layers.forEach(layer -> layer.render(graphics, new DeltaTracker()));
        return graphics.drawn().toString();
    }

    private static Entity join() {
        MINECRAFT.level = "level";
        return MINECRAFT.player = new Entity();
    }

    @Test
    void drawsSmoothedPlayerSpeedAtBottomRight() {
        Entity player = join();
        assertTrue(draw(player, 0.3, 0.4).endsWith("312 203 36.0 km/h, text 312 218 10.00 m/s   MAX 36.0]"));
        // Smoothing keeps the shown speed from dropping straight to zero on a still frame.
        assertFalse(draw(player, 0.0, 0.0).contains(" 0.0 km/h"));
    }

    @Test
    void countsTheVehicleRidden() {
        Entity vehicle = new Entity();
        join().vehicle = vehicle;
        assertTrue(draw(vehicle, 1.0, 0.0).contains(" 72.0 km/h"));
    }

    @Test
    void readsImplausibleSpeedAsZero() {
        Entity player = join();
        assertTrue(draw(player, Double.NaN, 0.0).endsWith(STILL));
        // 70 blocks a tick (5040 km/h) is treated like NaN and shows as zero.
        assertTrue(draw(player, 70.0, 0.0).endsWith(STILL));
    }

    @Test
    void forgetsSmoothingAndMaximumForNewPlayerAndOnLeaving() {
        draw(join(), 0.3, 0.4);
        Entity player = join();
        assertTrue(draw(player, 0.0, 0.0).endsWith(STILL));
        draw(player, 0.3, 0.4);
        MINECRAFT.level = null;
        assertEquals("[]", draw(player, 0.0, 0.0));
        MINECRAFT.level = "level";
        assertTrue(draw(player, 0.0, 0.0).endsWith(STILL));
    }

    @Test
    void speedMathConvertsAndSmooths() {
        assertEquals(72.0, SpeedMath.blocksPerTickToKmh(1.0));
        assertEquals(10.0, SpeedMath.kmhToMetersPerSecond(36.0));
        // Smoothing over one time constant covers 1 - 1/e of the gap to the target.
        assertEquals(10.0 - 10.0 / Math.E, SpeedMath.smooth(0.0, 10.0, 0.12, 0.12), 1e-9);
        assertEquals(10.0, SpeedMath.smooth(3.0, 10.0, 0.0, 0.12));
    }
}
