/*
 * Declares the control interface of a media player. It covers loading, starting, pausing,
 * resuming, stopping, seeking and resetting playback, plus queries and setters for volume, muting,
 * looping, rate, size, full-screen mode, progress and frame position. Both listener setters take
 * the same Listener type. The playback control methods declare IOException, and all but start also
 * declare IllegalStateException, which is unchecked, so callers are not forced to catch it.
 */
import java.awt.Dimension;
import java.io.IOException;

public abstract interface Player
{
    public abstract void setListener(Listener listener);

    public abstract boolean isPlaying();

    public abstract boolean isPaused();

    public abstract boolean isLooping();

    /**
     * start is the only control method that does not also declare IllegalStateException.
     */
    public abstract void start()
                throws IOException;

    public abstract float getVolume();

    public abstract long getPosition();

    public abstract float getRate();

    public abstract boolean isBuffering();

    public abstract boolean isMuted();

    public abstract int getWidth();

    public abstract Dimension getResolution();

    public abstract int getHeight();

    public abstract boolean isFullScreen();

    public abstract Dimension getSize();

    public abstract double getProgress();

    public abstract boolean isReady();

    public abstract int getFrameCount();

    public abstract String getTitle();

    public abstract long getDuration();

    public abstract double getFps();

    public abstract boolean isSeekable();

    public abstract boolean isClosed();

    public abstract void load(String s)
                throws IOException, IllegalStateException;

    public abstract void stop()
                throws IOException, IllegalStateException;

    public abstract void setErrorListener(Listener listener);

    public abstract void pause()
                throws IOException, IllegalStateException;

    public abstract void seek(long l)
                throws IOException, IllegalStateException;

    public abstract void seekTo(long l)
                throws IOException, IllegalStateException;

    public abstract void reset()
                throws IOException, IllegalStateException;

    public abstract void setMuted(boolean muted);

    public abstract void setVolume(float volume);

    public abstract void setLooping(boolean looping);

    public abstract void setFrame(int frame);

    /**
     * The format is a code whose values are set by the implementation.
     */
    public abstract boolean supportsFormat(int format);

    public abstract void setFullScreen(boolean fullScreen);

    public abstract void setSize(int width, int height);

    /**
     * The rate is set as a double but getRate returns a float.
     */
    public abstract void setRate(double rate);

    public abstract void setAutoPlay(boolean autoPlay);

    public abstract void setProgress(double progress);

    public abstract void resume()
                throws IOException, IllegalStateException;

    public abstract boolean isReleased();
}
