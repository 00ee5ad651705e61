// Stand-in for Minecraft's GUI renderer: keeps a line per draw call.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public record GuiGraphicsExtractor(int guiWidth, int guiHeight, List<String> drawn) {
    public GuiGraphicsExtractor(int guiWidth, int guiHeight) {
        this(guiWidth, guiHeight, new ArrayList<>());
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d %d %d %d %x", x1, y1, x2, y2, color));
    }

    public void outline(int x, int y, int width, int height, int color) {
        drawn.add(String.format("outline %d %d %d %d %x", x, y, width, height, color));
    }

    /**
     * Records only position and text; the game's renderer also applies the font, colour and
     * shadow.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add("text " + x + " " + y + " " + text);
    }
}
