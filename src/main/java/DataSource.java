import java.io.File;

/**
 * An image file to show, with the color to show it in.
 */
public class DataSource
{
    public ColorNode color;

    private final File file;

    private CachedData data;

    public DataSource(File file, ColorNode color)
    {
        this.file = file;
        this.color = color;
    }

    /**
     * Loads the file, unless it was loaded already and the load is not forced.
     */
    public void fetch(boolean force)
    {
        // A forced fetch rereads a loaded file; without force the file loads only once.
        if (data == null || force)
        {
            data = new CachedData(file);
        }
    }

    /**
     * Null until the first fetch.
     */
    public Object read()
    {
        return data;
    }
}
