// Host stand-in, not Minecraft or Forge.
package net.minecraftforge.event;

import net.minecraft.world.level.Level;

public class TickEvent {
	public record LevelTickEvent(Level level) {}
}
