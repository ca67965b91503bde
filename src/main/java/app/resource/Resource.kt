package app.resource

sealed class Resource<out M> {

    /**
     * Set once during construction, when the runtime type is already fixed, so each subclass gets
     * its own value.
     */
    val isRemote = this is RemoteSuccess

    /**
     * The remote value for a success, the cached value for a failure.
     */
    val data: M?
        get() = when (this) {
            is RemoteSuccess -> remote
            is CacheFailure -> cached
        }

    data class RemoteSuccess<M>(val remote: M) : Resource<M>() {
        override fun toString() = "Success(remote=$remote)"
    }

    /**
     * cached is mutable, so data always returns the current value.
     */
    data class CacheFailure<M>(var cached: M?, val error: String? = null) : Resource<M>() {
        override fun toString() = "Failure(cached=$cached, error=$error)"
    }
}
