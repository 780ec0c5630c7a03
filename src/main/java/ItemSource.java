/**
 * Source subtype that marks producers of items, without adding members.
 */
public abstract interface ItemSource extends Source
{
}
