import java.awt.Image;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * The decoded image of a file; no image when the file can not be read or decoded.
 */
public class CachedData
{
    private final File file;

    private long readTime;

    private Image image;

    public CachedData(File file)
    {
        this.file = file;
        load();
    }

    private void load()
    {
        // The time is taken before the read, so a change during the read shows up on the next
        // update.
        readTime = file.lastModified();
        try
        {
            // ImageIO.read gives null for a format it has no reader for, so the image is null then
            // too.
            image = ImageIO.read(file);
        } catch (IOException e)
        {
            image = null;
        }
    }

    public Image getImage()
    {
        return image;
    }

    public boolean isImageReady()
    {
        return image != null;
    }

    /**
     * Reloads when the file changed since it was read, and says whether it did.
     */
    public boolean update()
    {
        // Any change of the time, even to an earlier one, reloads.
        if (file.lastModified() == readTime)
        {
            return false;
        }
        load();
        return true;
    }
}
