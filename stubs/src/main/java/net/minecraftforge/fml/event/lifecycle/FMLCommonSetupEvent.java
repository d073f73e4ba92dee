// Host stand-in, not Minecraft or Forge.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent {}
