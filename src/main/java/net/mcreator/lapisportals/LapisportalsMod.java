/*
 * Constructed when the mod loads, it registers the mod's item registry on the mod event bus;
 * nothing else runs here.
 */
package net.mcreator.lapisportals;

import net.mcreator.lapisportals.init.LapisportalsModItems;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("lapisportals")
public class LapisportalsMod {

	public LapisportalsMod() {
		LapisportalsModItems.REGISTRY.register(FMLJavaModLoadingContext.get().getModEventBus());
	}
}
