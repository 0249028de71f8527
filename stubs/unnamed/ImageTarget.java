// Stand-in for an image-loading library's target: receives the decoded image.
package unnamed;

public abstract class ImageTarget<T> {
    public abstract void onResourceReady(T resource, LoadInfo info);
}
