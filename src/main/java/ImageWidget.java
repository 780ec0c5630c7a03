/*
 * A Renderable that draws image data from a DataSource. setSource stores the source, takes its
 * color and loads the cached image data, after which refreshData can pull newer image state;
 * subclasses do the drawing.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public abstract class ImageWidget
        extends Renderable {

    private DataSource source;

    public Color color;

    public int posX;

    public int posY;

    private CachedData cachedData;

    public Image image;

    public boolean imageReady;

    public ImageWidget() {
        super(true);
    }

    public boolean loadData() {
        boolean loaded = false;
        // Loads only once; if read returns something other than CachedData the result is dropped
        // and the next call tries again.
        if (cachedData == null) {
            source.fetch(false);
            try {
                cachedData = (CachedData) source.read();
            } catch (ClassCastException e) {
            }
            if (cachedData != null) {
                image = cachedData.getImage();
                imageReady = cachedData.isImageReady();
                loaded = true;
            }
        }
        return loaded;
    }

    public boolean refreshData() {
        boolean refreshed = false;
        // Does nothing until loadData has succeeded; the image fields change only when update
        // reports a change.
        if (cachedData != null) {
            refreshed = cachedData.update();
            if (refreshed) {
                image = cachedData.getImage();
                imageReady = cachedData.isImageReady();
            }
        }
        return refreshed;
    }

    public void setSource(DataSource dataSource) {
        this.source = dataSource;
        applyColor(true);
    }

    public abstract void render(Graphics g);

    /**
     * Requires a source to be set first.
     */
    public void applyColor(boolean force) {
        color = source.color.toColor();
        loadData();
    }

    public void setPosition(int x, int y) {
        posX = x;
        posY = y;
    }
}
