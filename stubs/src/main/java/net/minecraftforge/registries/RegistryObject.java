// Host stand-in, not Minecraft or Forge.
package net.minecraftforge.registries;

import java.util.function.Supplier;

/** An entry of a DeferredRegister; it holds its value once the register is registered on a bus. */
public class RegistryObject<T> implements Supplier<T> {
	T value;

	@Override
	public T get() {
		return value;
	}
}
