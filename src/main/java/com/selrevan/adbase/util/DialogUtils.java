/*
 * Builds a Dialog from a layout resource. The Builder collects the layout, theme, gravity,
 * outside-touch cancelling, and click listeners and texts keyed by view id. build() passes the
 * Builder to the private constructor, which inflates the layout and wires each stored entry onto
 * its view. Views are looked up once, at build time, so Builder calls after build() do not change
 * a dialog already made.
 */
package com.selrevan.adbase.util;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * A Dialog made from a layout, with click listeners and texts put on views of that layout by id.
 * findViewById (Dialog's own) is generic, so its result needs no cast.
 */
public class DialogUtils extends Dialog {

    private DialogUtils(Builder builder) {
        super(builder.context, builder.style);
        // Inflated with no parent, so the root view's layout_ attributes are not applied.
        View view = LayoutInflater.from(builder.context).inflate(builder.layout, null);
        setContentView(view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        getWindow().setGravity(builder.gravity);
        // Each stored id must exist in the layout, because findViewById returns null for an
        // unknown id and the next call on it throws.
        for (int i = 0; i < builder.clicks.size(); i++) {
            view.findViewById(builder.clicks.keyAt(i)).setOnClickListener(builder.clicks.valueAt(i));
        }
        for (int i = 0; i < builder.texts.size(); i++) {
            ((TextView) view.findViewById(builder.texts.keyAt(i))).setText(builder.texts.valueAt(i));
        }
    }

    public static final class Builder {
        private final Context context;
        private int layout;
        /**
         * Stays 0 unless style() is called, and Dialog then uses the context's default dialog
         * theme.
         */
        private int style;
        /**
         * Centre unless gravity() is called.
         */
        private int gravity = Gravity.CENTER;
        private boolean cancelTouchout;
        /**
         * Keyed by view id, so a second listener or text for the same id replaces the first.
         */
        private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();
        private final SparseArray<String> texts = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int layoutId) {
            layout = layoutId;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder style(int styleId) {
            style = styleId;
            return this;
        }

        public Builder cancelTouchout(boolean cancel) {
            cancelTouchout = cancel;
            return this;
        }

        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        /**
         * Puts the text into the TextView with the given id.
         */
        public Builder settext(String text, int viewId) {
            texts.put(viewId, text);
            return this;
        }

        /**
         * Same as settext.
         */
        public Builder setTitle(String text, int viewId) {
            return settext(text, viewId);
        }

        public DialogUtils build() {
            return new DialogUtils(this);
        }
    }
}
