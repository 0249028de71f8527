package unnamed;

/**
 * An audio file used as the slideshow's music: its path, a display name and a long value that
 * the code fills with the file's date or, for the generated theme song, its duration in ms.
 */
public class MediaFile {
    public String path;
    public String name;
    public long dateModified;
}
