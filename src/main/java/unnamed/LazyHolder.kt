package unnamed

/** A value made by its initializer on first use, once; works with Kotlin's `by`. */
class LazyHolder<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)

object LazyFactory {
    fun <T> create(initializer: () -> T): LazyHolder<T> = LazyHolder(initializer)
}
