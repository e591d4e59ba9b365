/*
 * Builds ViewPager pages from PageItem entries, each showing a rank, an HTML title and an image
 * that a BitmapLoaderThread fills in later. The page root view is itself the key object, so
 * instantiateItem returns it, isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package app.pager;

import app.pager.BasePagerAdapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import loading.ItemLoader;

/**
 * Pager adapter whose pages show an image decoded from a file, a rank and an HTML title.
 **/
public final class ImagePagerAdapter<T> extends BasePagerAdapter {

    /**
     * Raw list read as PageItem by position; null means zero pages.
     */
    public ArrayList items;

    public ItemLoader itemLoader;

    @Override
    public final void destroyItem(ViewPager container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewPager container, int position) {
        // Throws NullPointerException when itemLoader is unset, before any view is built.
        itemLoader.getClass();

        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        final ViewGroup root = (ViewGroup) inflater.inflate(2131559084, null);
        root.setTag(root.getId());

        if (items != null && items.size() > 0) {
            // position must lie within the list, or get throws IndexOutOfBoundsException.
            PageItem target = (PageItem) items.get(position);

            ViewGroup view = root;
            // Inflating with view as parent attaches the layout to the root, so the later
            // findViewById calls on view can reach the labels.
            final ImageView background = (ImageView) LayoutInflater.from(container.getContext()).inflate(2131559082, view).findViewById(2131364222);
            final TextView recordLabel = (TextView) view.findViewById(2131364223);
            final TextView detailLabel = (TextView) view.findViewById(2131364224);

            recordLabel.setText(String.valueOf(target.rank));
            // The title is parsed as HTML, so markup in it is rendered rather than shown as text.
            detailLabel.setText(Html.fromHtml(target.title));

            // One new thread per instantiated page; the image appears only after decoding
            // finishes.
            new BitmapLoaderThread(background, target.imageUrl).start();
        }

        // With an empty or null list the root is still added, just without the labels and image.
        container.addView(root);

        return root;
    }

    @Override
    public final int getCount() {
        return (items == null ? 0 : items.size());
    }
}
