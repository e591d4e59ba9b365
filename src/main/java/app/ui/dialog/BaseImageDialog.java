/*
 * Abstract dialog base that holds four image views and two table rows as shared fields for
 * subclasses. Subclasses must implement content binding and view-click handling; the base class
 * only passes the context and theme to AppCompatDialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import androidx.appcompat.app.AppCompatDialog;

public abstract class BaseImageDialog extends AppCompatDialog {
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public ImageView fourthImage;
    public TableRow firstRow;
    public TableRow secondRow;

    public BaseImageDialog(final Context context, final int themeResId) {
        super(context, themeResId);
    }

    public abstract void bindContent();

    public abstract void onViewClicked(final View view);
}
