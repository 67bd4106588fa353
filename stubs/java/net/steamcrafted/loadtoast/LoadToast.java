// Small replacement for a loading-indicator library that no registry serves: a label at the top of
// the activity that shows loading, then done or failed, and leaves a second after hide().
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadToast {
    private final ViewGroup mParent;
    private final TextView mView;

    public LoadToast(Context context) {
        mParent = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        mView = new TextView(context);
        mView.setPadding(24, 12, 24, 12);
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(Color.DKGRAY);
        mView.setText("Loading…");
    }

    public LoadToast setTranslationY(int pixels) {
        mView.setTranslationY(pixels);
        return this;
    }

    /**
     * Adds a plain text label with no animation, where the library shows an animated loading
     * spinner.
     */
    public LoadToast show() {
        mParent.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        return this;
    }

    public void success() {
        mView.setText("Done");
        mView.setBackgroundColor(0xFF2E7D32);
    }

    public void error() {
        mView.setText("Failed");
        mView.setBackgroundColor(0xFFC62828);
    }

    public void hide() {
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mParent.removeView(mView);
            }
        }, 1000);
    }
}
