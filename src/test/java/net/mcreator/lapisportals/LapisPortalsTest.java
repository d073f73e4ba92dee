package net.mcreator.lapisportals;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.mcreator.lapisportals.item.LapisPearlItem;
import net.mcreator.lapisportals.portal.PortalLinkSavedData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class LapisPortalsTest {
	private ModLoader loader;
	private MinecraftServer server;
	private ServerLevel overworld, nether;

	@BeforeEach
	void load() throws Exception {
		ForgeRegistries.ITEMS.clear();
		loader = ModLoader.load();
		server = newServer(new HashMap<>());
	}

	private MinecraftServer newServer(Map<String, CompoundTag> save) {
		MinecraftServer s = new MinecraftServer(loader.forgeBus, save, "minecraft:overworld", "minecraft:the_nether");
		overworld = s.m_129783_();
		nether = s.level("minecraft:the_nether");
		return s;
	}

	@Test
	void loadingRegistersThePearlAndServerStartLoadsTheLinkData() {
		Item pearl = ForgeRegistries.ITEMS.get(new ResourceLocation("lapisportals:lapis_pearl"));
		assertInstanceOf(LapisPearlItem.class, pearl);
		assertEquals(64, pearl.maxStackSize);
		assertNull(overworld.m_8895_().get("lapis_portal_links"));
		server.start();
		assertInstanceOf(PortalLinkSavedData.class, overworld.m_8895_().get("lapis_portal_links"));
	}
}
