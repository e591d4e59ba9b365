package loading;

/**
 * The loader an image pager is given for its items. The pager only checks that one is set before
 * it builds a page; it calls no method on it.
 */
public interface ItemLoader {
}
