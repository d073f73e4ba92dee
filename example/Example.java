// The host's part of a short run, on the stand-in host in stubs/: it loads the mod, starts a server, builds two
// lapis frames, links them with a Lapis Pearl, has the player walk into one and ticks.
import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Example {

	public static void main(String[] args) throws Exception {
		ModLoader loader = ModLoader.load();
		MinecraftServer server = new MinecraftServer(loader.forgeBus, new HashMap<>(), "minecraft:overworld",
				"minecraft:the_nether");
		server.start();
		ServerLevel overworld = server.m_129783_(), nether = server.level("minecraft:the_nether");
		buildFrame(overworld, new BlockPos(0, 64, 0));
		buildFrame(nether, new BlockPos(8, 70, 8));

		ResourceLocation id = new ResourceLocation("lapisportals:lapis_pearl");
		ItemStack pearls = new ItemStack(ForgeRegistries.ITEMS.get(id), 3);
		System.out.println("item " + id + ": " + pearls.item.getClass().getSimpleName());
		ServerPlayer player = new ServerPlayer(overworld, 1.5, 64, 4.5);
		player.useItemOn(pearls, new BlockPos(0, 64, 0));
		player.changeDimension(nether, new ITeleporter() {});
		player.useItemOn(pearls, new BlockPos(8, 73, 8));
		player.changeDimension(overworld, new ITeleporter() {});
		System.out.println("pearls left after linking: " + pearls.count);

		player.m_6021_(1.5, 65, 0.5);
		System.out.println("player walks into the overworld frame at " + player.m_20183_());
		server.tick();
		System.out.println("after a tick the player is in " + ((ServerLevel) player.f_19853_).m_46472_().m_135782_()
				+ " at " + player.x + ", " + player.y + ", " + player.z);
	}

	/** A lapis frame along X, 3 wide and 4 high, with its origin at the bottom left. */
	static void buildFrame(ServerLevel level, BlockPos origin) {
		for (int w = 0; w < 3; w++)
			for (int h = 0; h < 4; h++)
				if (w != 1 || h == 0 || h == 3)
					level.setBlock(origin.m_7918_(w, h, 0), Blocks.f_50060_);
	}
}
