// Host stand-in, not Minecraft or Forge.
package net.minecraft.world.phys.shapes;

/** A collision shape, reduced to whether it is empty. */
public class VoxelShape {
	private final boolean empty;

	public VoxelShape(boolean empty) {
		this.empty = empty;
	}

	public boolean m_83281_() {
		return empty;
	}
}
