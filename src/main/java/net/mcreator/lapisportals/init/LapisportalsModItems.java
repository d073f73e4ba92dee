/*
 * Declares the mod's deferred item register for the lapisportals namespace and adds its single
 * entry, lapis_pearl, built through LapisPearlItem's no-argument constructor.
 */
package net.mcreator.lapisportals.init;

import net.mcreator.lapisportals.item.LapisPearlItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LapisportalsModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "lapisportals");
	public static final RegistryObject<Item> LAPIS_PEARL = REGISTRY.register("lapis_pearl", LapisPearlItem::new);
}
