// Stand-in for a Minecraft entity: its movement a tick and its vehicle.
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

public final class Entity {
    public Vec3 deltaMovement = new Vec3(0.0, 0.0, 0.0);
    public Entity vehicle;

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public Entity getVehicle() {
        return vehicle;
    }
}
