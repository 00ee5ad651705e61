// Stand-in for the Minecraft client: its player, level and font.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.Entity;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Entity player;
    /**
     * Any non-null object counts as a level here; the game's is a ClientLevel.
     */
    public Object level;
    public final Font font = new Font();

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
