// Stand-in for NeoForge's event that collects the HUD layers.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.gui.GuiLayer;

public final class RegisterGuiLayersEvent {
    public final List<GuiLayer> layers = new ArrayList<>();

    public void registerAboveAll(Identifier id, GuiLayer layer) {
        layers.add(layer);
    }
}
