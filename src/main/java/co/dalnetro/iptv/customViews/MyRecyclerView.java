package co.dalnetro.iptv.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that hands the key events forwarded to its onKeyUp to a key listener first (the
 * activities forward every key event while the list holds the focus).
 */
public class MyRecyclerView extends RecyclerView {

    private View.OnKeyListener keyListener;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyListener != null && keyListener.onKey(this, keyCode, event))
            return true;
        return super.onKeyUp(keyCode, event);
    }
}
