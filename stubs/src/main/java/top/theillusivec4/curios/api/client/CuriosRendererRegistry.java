// Stand-in for Curios' CuriosRendererRegistry (not the real class): the renderer registered for each curio item, made
// from its supplier when first asked for.
package top.theillusivec4.curios.api.client;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class CuriosRendererRegistry {
	private static final Map<Item, Supplier<ICurioRenderer>> SUPPLIERS = new ConcurrentHashMap<>();
	private static final Map<Item, ICurioRenderer> RENDERERS = new ConcurrentHashMap<>();

	private CuriosRendererRegistry() {
	}

	/** A later registration for the item replaces an earlier one. */
	public static void register(Item item, Supplier<ICurioRenderer> renderer) {
		SUPPLIERS.put(item, renderer);
		RENDERERS.remove(item);
	}

	public static Optional<ICurioRenderer> getRenderer(Item item) {
		Supplier<ICurioRenderer> supplier = SUPPLIERS.get(item);
		return supplier == null ? Optional.empty() : Optional.of(RENDERERS.computeIfAbsent(item, i -> supplier.get()));
	}
}
