/*
 * Client-only mod that registers a HUD layer. Each frame, the layer measures the horizontal speed
 * of the player, or of the vehicle the player rides, smooths it using real elapsed time, tracks
 * the peak, and draws a panel in the bottom-right corner. All state lives in static fields shared
 * across frames. The state is cleared whenever there is no player or level, or when the player
 * object changes.
 */
package dev.speedometer;

import java.util.Locale;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

@Mod(value = SpeedometerMod.MOD_ID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = SpeedometerMod.MOD_ID, value = Dist.CLIENT)
public final class SpeedometerMod {
    public static final String MOD_ID = "speedometer";

    private static final Identifier HUD_LAYER_ID =
        Identifier.fromNamespaceAndPath(MOD_ID, "speedometer_hud");

    /**
     * The panel is anchored to the bottom-right corner, inset by the margin on both axes.
     */
    private static final int PANEL_WIDTH = 116;
    private static final int PANEL_HEIGHT = 45;
    private static final int SCREEN_MARGIN = 8;

    private static final int PANEL_BACKGROUND = 0xC0121720;
    private static final int PANEL_BORDER = 0x99007BFF;
    private static final int ACCENT = 0xFF007BFF;
    private static final int PRIMARY_TEXT = 0xFFFFFFFF;
    private static final int SECONDARY_TEXT = 0xFFB8C1CC;
    private static final int LABEL_TEXT = 0xFF8E9AA8;

    /**
     * Readings that are negative, non-finite or above this limit are shown as zero.
     */
    private static final double MAX_VALID_KMH = 5_000.0;
    private static final double SMOOTHING_RESPONSE_SECONDS = 0.12;

    /**
     * Compared by identity, so a different player object resets the readings.
     */
    private static Object previousPlayer;
    private static long previousFrameNanos;
    private static double displayedKmh;
    private static double maximumKmh;

    public SpeedometerMod(ModContainer ignoredContainer) {
    }

    @SubscribeEvent
    static void registerGuiLayers(RegisterGuiLayersEvent event) {
        // Registered above every other layer, so the panel is drawn on top of the rest of the HUD.
        event.registerAboveAll(HUD_LAYER_ID, SpeedometerMod::renderHud);
    }

    private static void renderHud(GuiGraphicsExtractor graphics, DeltaTracker ignoredDeltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.level == null) {
            resetState();
            return;
        }

        // Keeps the displayed and maximum speeds from carrying over from the previous player
        // object.
        if (previousPlayer != minecraft.player) {
            resetState();
            previousPlayer = minecraft.player;
        }

        Entity vehicle = minecraft.player.getVehicle();
        // While riding, the vehicle's movement is measured, not the player's.
        Entity movingObject = vehicle != null ? vehicle : minecraft.player;
        double rawKmh = measureHorizontalKmh(movingObject);
        if (!Double.isFinite(rawKmh) || rawKmh < 0.0 || rawKmh > MAX_VALID_KMH) {
            rawKmh = 0.0;
        }

        long now = System.nanoTime();
        // A zero timestamp marks the first frame, so the raw value is shown without easing.
        if (previousFrameNanos == 0L) {
            displayedKmh = rawKmh;
        } else {
            // Capping at 0.25 s limits the catch-up after a stall: alpha = 1 − e^(−0.25/0.12) ≈
            // 0.875 instead of nearly 1.
            double elapsedSeconds = Math.min((now - previousFrameNanos) / 1_000_000_000.0, 0.25);
            displayedKmh = SpeedMath.smooth(
                displayedKmh,
                rawKmh,
                elapsedSeconds,
                SMOOTHING_RESPONSE_SECONDS
            );
        }
        previousFrameNanos = now;

        // Clears the residual tail of the easing, for example 0.04 km/h, which would otherwise
        // print as 0.01 m/s.
        if (displayedKmh < 0.05 && rawKmh < 0.05) {
            displayedKmh = 0.0;
        }
        // Uses the raw reading, so short peaks that smoothing would flatten still count toward the
        // maximum.
        maximumKmh = Math.max(maximumKmh, rawKmh);

        drawPanel(graphics, minecraft.font);
    }

    private static double measureHorizontalKmh(Entity entity) {
        Vec3 movement = entity.getDeltaMovement();
        // Only x and z are used, so vertical motion is left out of the speed.
        double horizontalBlocksPerTick = Math.hypot(movement.x, movement.z);
        return SpeedMath.blocksPerTickToKmh(horizontalBlocksPerTick);
    }

    private static void drawPanel(GuiGraphicsExtractor graphics, Font font) {
        // For example, a GUI width of 480 places the panel at x = 480 − 116 − 8 = 356.
        int x = graphics.guiWidth() - PANEL_WIDTH - SCREEN_MARGIN;
        int y = graphics.guiHeight() - PANEL_HEIGHT - SCREEN_MARGIN;

        graphics.fill(x, y, x + PANEL_WIDTH, y + PANEL_HEIGHT, PANEL_BACKGROUND);
        graphics.fill(x, y, x + 3, y + PANEL_HEIGHT, ACCENT);
        graphics.outline(x, y, PANEL_WIDTH, PANEL_HEIGHT, PANEL_BORDER);

        // Locale.ROOT keeps the decimal point a dot whatever the user's locale is.
        String speedText = String.format(Locale.ROOT, "%.1f km/h", displayedKmh);
        String detailText = String.format(
            Locale.ROOT,
            "%.2f m/s   MAX %.1f",
            SpeedMath.kmhToMetersPerSecond(displayedKmh),
            maximumKmh
        );

        graphics.text(font, "SPEED", x + 9, y + 5, LABEL_TEXT, false);
        graphics.text(font, speedText, x + 9, y + 16, PRIMARY_TEXT, true);
        graphics.text(font, detailText, x + 9, y + 31, SECONDARY_TEXT, false);
    }

    private static void resetState() {
        previousPlayer = null;
        // A zero here makes the next frame take the first-frame path.
        previousFrameNanos = 0L;
        displayedKmh = 0.0;
        maximumKmh = 0.0;
    }
}
