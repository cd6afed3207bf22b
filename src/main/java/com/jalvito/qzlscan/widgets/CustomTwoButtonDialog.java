/*
 * The Builder only stores texts and listeners; build() inflates the layout and fills it in one
 * pass, so Builder changes after build() do not reach that dialog. A button with null text is
 * hidden. The close icon is shown only when asked for, but gets a handler either way, and every
 * handler closes the dialog before calling the caller's listener.
 */
package com.jalvito.qzlscan.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvito.qzlscan.R;

/**
 * A dialog with a title, a text and two buttons (dialog_custom_two_button), made by its Builder.
 * Each button runs its listener, if any, and closes the dialog.
 */
public class CustomTwoButtonDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.build().
     */
    private CustomTwoButtonDialog(Context context) {
        super(context);
    }

    /**
     * Unset fields stay null or false: no title or content leaves those views empty, and without
     * setShowClose the icon is hidden.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String leftText;
        private String rightText;
        private View.OnClickListener leftListener;
        private View.OnClickListener rightListener;
        private boolean showClose;
        private View.OnClickListener closeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftButton(String text, View.OnClickListener listener) {
            this.leftText = text;
            this.leftListener = listener;
            return this;
        }

        public Builder setRightButton(String text, View.OnClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }

        public Builder setShowClose(boolean showClose, View.OnClickListener listener) {
            this.showClose = showClose;
            this.closeListener = listener;
            return this;
        }

        public CustomTwoButtonDialog build() {
            final CustomTwoButtonDialog dialog = new CustomTwoButtonDialog(context);
            // The layout must be set before the findViewById lookups below, which find nothing
            // otherwise.
            dialog.setContentView(R.layout.dialog_custom_two_button);
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(content);
            bind(dialog, R.id.tv_left_button, leftText, leftListener);
            bind(dialog, R.id.tv_right_button, rightText, rightListener);
            View close = dialog.findViewById(R.id.iv_close);
            close.setVisibility(showClose ? View.VISIBLE : View.GONE);
            close.setOnClickListener(wrap(dialog, closeListener));
            return dialog;
        }

        private void bind(CustomTwoButtonDialog dialog, int id, String text, View.OnClickListener listener) {
            TextView button = (TextView) dialog.findViewById(id);
            // Only null hides the button; an empty string keeps it visible but blank.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(wrap(dialog, listener));
        }

        private View.OnClickListener wrap(final CustomTwoButtonDialog dialog, final View.OnClickListener listener) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss comes first, so a listener that shows another dialog does so once
                    // this one is closing; a null listener just closes the dialog.
                    dialog.dismiss();
                    if (listener != null) listener.onClick(v);
                }
            };
        }
    }
}
