// Stand-in for an image-loading library's transition info: carries nothing.
package unnamed;

public class LoadInfo {
}
