package faqbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ralrerio.dumbbellapp.homeworkout.R;

/**
 * Base of the FAQ library's screens: puts the screen's layout ({@link #getLayoutId()}) under a
 * toolbar that serves as the action bar, then finds the views ({@link #bindViews()}), reads the
 * intent and loads the data ({@link #initData()}), and styles the bars ({@link #applyTheme()}),
 * in that order.
 */
public abstract class BaseFAQActivity extends AppCompatActivity {

    public Toolbar toolbar;

    public abstract int getLayoutId();

    public abstract void bindViews();

    public abstract void initData();

    public abstract void applyTheme();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = LayoutInflater.from(this).inflate(getLayoutId(), null, false);
        Toolbar found = content.findViewById(R.id.toolbar);
        if (found != null) {
            toolbar = found;
            setContentView(content);
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            toolbar = new Toolbar(this);
            toolbar.setId(R.id.toolbar);
            root.addView(toolbar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(root);
        }
        setSupportActionBar(toolbar);
        bindViews();
        initData();
        applyTheme();
    }
}
