// Host stand-in, not Minecraft or Forge.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public abstract class Entity {
	public Level f_19853_;
	public double x, y, z;
	private final float width, height;
	private float yRot, xRot;
	public Vec3 motion = Vec3.f_82478_;
	public float f_19789_;
	public boolean onGround;
	public int f_19797_;
	private final CompoundTag persistentData = new CompoundTag();

	protected Entity(ServerLevel level, double x, double y, double z, float width, float height) {
		this.f_19853_ = level;
		this.width = width;
		this.height = height;
		m_6021_(x, y, z);
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	/** The box of its size, standing on its position. */
	public AABB m_20191_() {
		return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
	}

	public BlockPos m_20183_() {
		return new BlockPos(x, y, z);
	}

	public double m_20185_() {
		return x;
	}

	public double m_20189_() {
		return z;
	}

	public float m_146908_() {
		return yRot;
	}

	public float m_146909_() {
		return xRot;
	}

	public void m_146922_(float yRot) {
		this.yRot = yRot;
	}

	public void m_146926_(float xRot) {
		this.xRot = xRot;
	}

	public void m_20256_(Vec3 motion) {
		this.motion = motion;
	}

	public void m_6853_(boolean onGround) {
		this.onGround = onGround;
	}

	public void m_6021_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Moves this entity into the other level, at the same position. */
	public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
		// The teleporter is ignored and the same object moves at the same position; Minecraft
		// places the entity through the teleporter and, except for players, returns a new copy.
		f_19853_.entities.remove(this);
		f_19853_ = destination;
		destination.entities.add((LivingEntity) this);
		return this;
	}
}
