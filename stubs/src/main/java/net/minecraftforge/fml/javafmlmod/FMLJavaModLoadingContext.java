// Host stand-in, not Minecraft or Forge.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;

/** The context of the mod being constructed; the loader sets it. */
public class FMLJavaModLoadingContext {
	static FMLJavaModLoadingContext current;
	private final EventBus modEventBus;

	FMLJavaModLoadingContext(EventBus modEventBus) {
		this.modEventBus = modEventBus;
	}

	public static FMLJavaModLoadingContext get() {
		return current;
	}

	public EventBus getModEventBus() {
		return modEventBus;
	}
}
