// Stand-in for an image-loading library's disk cache strategy: recorded only.
package unnamed;

public enum DiskStrategy {
    SOURCE
}
