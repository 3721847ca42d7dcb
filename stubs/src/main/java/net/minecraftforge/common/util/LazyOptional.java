// Stand-in for Forge's LazyOptional (not the real class): a value made on first use, absent when empty or invalidated.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {
	private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

	private final Supplier<T> supplier;
	private T value;
	private boolean resolved;
	private boolean valid = true;

	private LazyOptional(Supplier<T> supplier) {
		this.supplier = supplier;
	}

	public static <T> LazyOptional<T> of(Supplier<T> supplier) {
		return supplier == null ? empty() : new LazyOptional<>(supplier);
	}

	@SuppressWarnings("unchecked")
	public static <T> LazyOptional<T> empty() {
		return (LazyOptional<T>) EMPTY;
	}

	/** The same optional seen as another type, as a provider hands its own capability out under the asked one. */
	@SuppressWarnings("unchecked")
	public <X> LazyOptional<X> cast() {
		return (LazyOptional<X>) this;
	}

	private T get() {
		if (!valid || supplier == null)
			return null;
		if (!resolved) {
			value = supplier.get();
			if (value == null)
				throw new IllegalStateException("Supplier of a LazyOptional returned null");
			resolved = true;
		}
		return value;
	}

	public boolean isPresent() {
		return get() != null;
	}

	public void ifPresent(Consumer<? super T> consumer) {
		T current = get();
		if (current != null)
			consumer.accept(current);
	}

	public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
		T current = get();
		if (current == null)
			return empty();
		return of(() -> mapper.apply(current));
	}

	public Optional<T> filter(java.util.function.Predicate<? super T> predicate) {
		return resolve().filter(predicate);
	}

	public T orElse(T other) {
		T current = get();
		return current != null ? current : other;
	}

	public Optional<T> resolve() {
		return Optional.ofNullable(get());
	}

	/** After this the value is absent for every holder of this optional. */
	public void invalidate() {
		if (this != EMPTY)
			valid = false;
	}
}
