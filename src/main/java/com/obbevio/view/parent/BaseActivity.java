package com.obbevio.view.parent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wj.baselib.R;

/**
 * Parent of the app's activities: the shared title bar of base_title_layout (status-bar spacer,
 * back arrow, centred title, right-hand text and icon, divider line) above the layout that
 * {@link #setContentView()} names, whose root becomes {@link #contentView}. Order in onCreate:
 * before(), the views, init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    public AppCompatActivity activity;
    public View contentView;
    public View title_systembar;
    public LinearLayout title;
    public ImageView backto_img;
    public TextView title_content;
    public TextView other;
    public ImageView other_icon;
    public View title_line;

    /** The layout of this screen's content. */
    protected abstract int setContentView();

    /** Called once the views exist. */
    protected abstract void init();

    /** Called before any view is made; the screen may finish() here. */
    protected void before() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        before();
        if (isFinishing()) return;
        View root = LayoutInflater.from(this).inflate(R.layout.base_title_layout, null);
        title_systembar = root.findViewById(R.id.title_systembar);
        title = root.findViewById(R.id.title);
        backto_img = root.findViewById(R.id.backto_img);
        title_content = root.findViewById(R.id.title_content);
        other = root.findViewById(R.id.other);
        other_icon = root.findViewById(R.id.other_icon);
        title_line = root.findViewById(R.id.title_line);
        backto_img.setOnClickListener(v -> onBackPressed());
        ViewGroup container = root.findViewById(R.id.base_content);
        int layout = setContentView();
        if (layout != 0) {
            contentView = LayoutInflater.from(this).inflate(layout, container, false);
            container.addView(contentView);
        }
        setContentView(root);
        init();
    }
}
