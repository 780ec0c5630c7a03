/**
 * Checked exception thrown when coded input cannot be decoded as expected.
 */
public class ParseException extends Exception
{
}
