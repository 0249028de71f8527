package unnamed;

/**
 * Receives the result of an image request.
 */
public abstract class ImageTarget<T> {
    public abstract void onResourceReady(T resource, LoadInfo info);
}
