// Host stand-in, not Minecraft or Forge.
package net.minecraftforge.fml.javafmlmod;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * The host's loader: it scans each class folder or jar on the class path that holds a META-INF/mods.toml,
 * constructs the @Mod classes with their mod bus, registers each @Mod.EventBusSubscriber class on its bus
 * and posts FMLCommonSetupEvent.
 */
public class ModLoader {
	public final EventBus modBus = new EventBus(), forgeBus = new EventBus();
	public final List<Object> mods = new ArrayList<>();

	public static ModLoader load() throws Exception {
		ModLoader loader = new ModLoader();
		ClassLoader classLoader = ModLoader.class.getClassLoader();
		List<Class<?>> classes = new ArrayList<>();
		for (URL url : Collections.list(classLoader.getResources("META-INF/mods.toml"))) {
			URI uri = url.toURI();
			if (uri.getScheme().equals("jar")) {
				try {
					FileSystems.newFileSystem(uri, Map.of());
				} catch (FileSystemAlreadyExistsException e) {
					// opened by an earlier load
				}
			}
			Path root = Path.of(uri).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
					String name = root.relativize(file).toString().replace('/', '.');
					classes.add(Class.forName(name.substring(0, name.length() - 6), false, classLoader));
				}
			}
		}
		FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(loader.modBus);
		for (Class<?> type : classes) {
			if (type.isAnnotationPresent(Mod.class))
				loader.mods.add(type.getDeclaredConstructor().newInstance());
		}
		for (Class<?> type : classes) {
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null)
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? loader.modBus : loader.forgeBus).register(type);
		}
		loader.modBus.post(new FMLCommonSetupEvent());
		return loader;
	}
}
