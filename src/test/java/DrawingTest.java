/*
 * Tests image widgets: drawing and hit testing that depend on visibility and auto-drawing, image
 * loading from a file with reload only when the file changes, and a view factory whose view keeps
 * the objects it was built with and can be bound to a view state. The Widget subclass counts its
 * render calls and hook calls, so tests can tell which hooks fired.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DrawingTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A 50 by 50 RGB canvas; g draws into it, so pixels can be checked after rendering.
     */
    private final BufferedImage canvas = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);

    private final Graphics g = canvas.getGraphics();

    /**
     * A box at x 10, y 20, 30 wide and 40 high; hits fall in x 10..39 and y 20..59. The padding
     * and margin arrays are checked by index.
     */
    private final LayoutInfo box = new LayoutInfo(10, 20, 30, 40, new int[] {1, 2, 3, 4}, new int[] {5, 6, 7, 8});

    /**
     * Counts renders, and adds 1 per visibility hook and 10 per alpha hook, so a single total
     * shows which hooks fired.
     */
    private static class Widget extends ImageWidget
    {
        int draws;
        int hooks;

        public void render(Graphics g)
        {
            draws++;
            // Draws the loaded image at the widget's position, so a pixel can be checked there.
            g.drawImage(image, posX, posY, null);
        }

        public void onVisibilityChanged(boolean state)
        {
            hooks++;
        }

        public void onAlphaChanged()
        {
            hooks += 10;
        }
    }

    /**
     * Writes a width-by-1 PNG whose first pixel is rgb, always to the same file name, so a second
     * call replaces the first file.
     */
    private File png(int rgb, int width, long time) throws Exception
    {
        File file = new File(folder.getRoot(), "a.png");
        BufferedImage image = new BufferedImage(width, 1, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        ImageIO.write(image, "png", file);
        // A set modification time lets a rewrite be seen as a change by its time as well as its
        // content.
        file.setLastModified(time);
        return file;
    }

    private static Widget widget(File file)
    {
        Widget widget = new Widget();
        // The ColorNode's rgb 0, 1, 0 is what the first test expects to read back as Color.GREEN.
        widget.setSource(new DataSource(file, new ColorNode(null, -1, -1, -1, null, 0, 1, 0)));
        return widget;
    }

    @Test
    public void widgetDrawsImageFromFile() throws Exception
    {
        Widget widget = widget(png(0xFF0000, 2, 1000000L));
        assertEquals(Color.GREEN, widget.color);
        widget.setVisible(true);
        widget.setAlpha(0.5F);
        widget.setAlpha(0.5F);
        // Visibility adds 1 and the first alpha change adds 10; repeating the same alpha fires no
        // hook, which gives 11.
        assertEquals(11, widget.hooks);
        widget.setPosition(5, 6);
        widget.renderWithLayout(g, box);
        // The red first pixel of the image lands at the position set just before.
        assertEquals(0xFF0000, canvas.getRGB(5, 6) & 0xFFFFFF);
        // Rendering with the layout copies left 10, the fourth padding value 4 and the third
        // margin value 7.
        assertEquals(10, widget.left, 0);
        assertEquals(4, widget.padBottom);
        assertEquals(7, widget.marginRight);
    }

    @Test
    public void onlyVisibleAutoDrawnRenderablesDrawAndHit() throws Exception
    {
        Widget widget = widget(png(0, 1, 1000000L));
        // While hidden, the widget misses even inside the box and does not draw.
        assertFalse(widget.layoutAndHitTest(15, 25, g, box));
        widget.renderWithLayout(g, box);
        assertEquals(0, widget.draws);
        widget.setVisible(true);
        // (39, 59) is the last pixel inside; 40 on x and 60 on y are just past the right and
        // bottom edges.
        assertTrue(widget.layoutAndHitTest(39, 59, g, box));
        assertFalse(widget.layoutAndHitTest(40, 25, g, box));
        assertFalse(widget.layoutAndHitTest(15, 60, g, box));
        widget.layoutAndHitTest(15, 25, g, box);
        widget.setVisible(false);
        widget.layoutAndHitTest(15, 25, g, box);
        assertFalse(widget.hitTest(15, 25, g));
        // Built with false, this renderable reports no hit even when visible.
        Renderable manual = new Renderable(false)
        {
        };
        manual.setVisible(true);
        assertFalse(manual.layoutAndHitTest(15, 25, g, box));
    }

    @Test
    public void imageLoadsOnceAndRefreshesWhenFileChanges() throws Exception
    {
        File file = png(0, 2, 1000000L);
        Widget widget = widget(file);
        assertEquals(2, widget.image.getWidth(null));
        // Once the image is loaded, loadData and refreshData both report no work while the file is
        // unchanged.
        assertFalse(widget.loadData());
        assertFalse(widget.refreshData());
        // A wider image with a later time, which refreshData must pick up as a change.
        png(0, 3, 2000000L);
        assertTrue(widget.refreshData());
        assertEquals(3, widget.image.getWidth(null));
        assertFalse(widget.refreshData());
        // Bytes that are not an image: loading fails, leaving no image and imageReady false.
        Files.write(file.toPath(), new byte[] {1, 2});
        Widget broken = widget(file);
        assertNull(broken.image);
        assertFalse(broken.imageReady);
    }

    @Test
    public void factoryViewIsBound()
    {
        // A scene whose callbacks do nothing; only object identity is checked.
        Scene scene = new Scene()
        {
            public void notifyChanged()
            {
            }

            public void notifyGroupChanged(SensorGroup group)
            {
            }

            public void notifySensorChanged()
            {
            }

            public void openItem(ListItem item)
            {
            }

            public void applyValue(ValueNode value)
            {
            }
        };
        ProtocolContext context = new ProtocolContext()
        {
        };
        Channel channel = new Channel()
        {
        };
        ViewListener listener = new ViewListener()
        {
        };
        ViewFactoryBase factory = new ViewFactory();
        // The factory must return a ViewImpl that keeps the exact objects it was given.
        ViewImpl view = (ViewImpl) factory.createView(0, context, channel, scene, listener);
        assertSame(scene, view.scene);
        assertSame(context, view.context);
        assertSame(channel, view.channel);
        assertSame(listener, view.listener);
        ViewState state = new ViewState();
        // Binding with a null context must store the target as the state's view.
        state.bind(null, view);
        assertSame(view, state.view);
    }
}
