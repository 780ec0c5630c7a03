/**
 * Extends Exception, so it is checked: callers must catch or declare it.
 */
public class LinkException extends Exception
{
}
