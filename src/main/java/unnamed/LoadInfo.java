package unnamed;

/**
 * Details of a finished load, handed to ImageTarget. The loader decodes every file the same way,
 * so it has none to report.
 */
public class LoadInfo {
}
