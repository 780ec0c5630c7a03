/*
 * Abstract input stream that is also usable as a DataSource2.
 */
import java.io.InputStream;

public abstract class DataSourceStream extends InputStream
        implements DataSource2
{
}
