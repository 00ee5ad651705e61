// Stand-in for the game: loads the mod and draws a frame per input line.
package net.minecraft.client.main;

import java.lang.reflect.Method;
import java.util.Scanner;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

public final class Main {
    public static void main(String[] args) throws Exception {
        Class<?> mod = Class.forName(args[0]);
        mod.getConstructor(ModContainer.class).newInstance(new ModContainer());
        RegisterGuiLayersEvent event = new RegisterGuiLayersEvent();
        for (Method listener : mod.getDeclaredMethods()) {
            if (listener.isAnnotationPresent(SubscribeEvent.class)) {
                listener.setAccessible(true);
                // Unlike NeoForge, which posts the event on the mod bus, this calls every
                // @SubscribeEvent method of the mod class itself, as static, with the layer event.
                listener.invoke(null, event);
            }
        }
        Minecraft minecraft = Minecraft.getInstance();
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] words = input.nextLine().split(" ");
            int n = words.length;
            if (n < 2) {
                minecraft.player = null;
                minecraft.level = null;
            } else {
                if (minecraft.player == null) {
                    minecraft.player = new Entity();
                    minecraft.level = "level";
                }
                Entity moving = n > 2 ? new Entity() : minecraft.player;
                minecraft.player.vehicle = n > 2 ? moving : null;
                moving.deltaMovement =
                    new Vec3(Double.parseDouble(words[n - 2]), 0.0, Double.parseDouble(words[n - 1]));
            }
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240);
            event.layers.forEach(layer -> layer.render(graphics, new DeltaTracker()));
            graphics.drawn().forEach(System.out::println);
            Thread.sleep(50);
        }
    }
}
