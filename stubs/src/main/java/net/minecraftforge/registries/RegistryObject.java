// Host stand-in, not Minecraft or Forge.
package net.minecraftforge.registries;

import java.util.function.Supplier;

/** An entry of a DeferredRegister; it holds its value once the register is registered on a bus. */
public class RegistryObject<T> implements Supplier<T> {
	private final Supplier<? extends T> supplier;
	private T value;

	RegistryObject(Supplier<? extends T> supplier) {
		this.supplier = supplier;
	}

	T create() {
		return value = supplier.get();
	}

	@Override
	public T get() {
		return value;
	}
}
