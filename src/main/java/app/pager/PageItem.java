/*
 * Plain holder for one page's image file path, HTML title and rank.
 */
package app.pager;

public final class PageItem {

    public String imageUrl, title;

    public int rank;
}
