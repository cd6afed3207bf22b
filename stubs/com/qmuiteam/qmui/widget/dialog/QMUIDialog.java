// Stand-in for QMUI's dialog (QMUI 1.x, built on the support library, is not served by any
// registry): a real dialog with a title, a message or a single-choice list, and a row of action
// buttons, built by the two builders that the screens use.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
    }

    public abstract static class Builder<T extends Builder<T>> {
        protected final Context context;
        private String title;
        private boolean cancelable = true;
        private final List<QMUIDialogAction> actions = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T setTitle(String title) {
            this.title = title;
            return self();
        }

        public T setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return self();
        }

        public T addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            actions.add(new QMUIDialogAction(text, listener));
            return self();
        }

        /**
         * The icon and prop are ignored in this stub, so every action is a plain button with only
         * its text; QMUI 1.x shows the icon and styles the action by prop, such as
         * ACTION_PROP_NEGATIVE.
         */
        public T addAction(int iconRes, CharSequence text, int prop, QMUIDialogAction.ActionListener listener) {
            return addAction(text, listener);
        }

        protected abstract View content(QMUIDialog dialog);

        public QMUIDialog show() {
            final QMUIDialog dialog = new QMUIDialog(context);
            dialog.setCancelable(cancelable);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            if (title != null) {
                TextView tv = new TextView(context);
                tv.setText(title);
                tv.setTextSize(18);
                root.addView(tv);
            }
            root.addView(content(dialog));
            LinearLayout buttons = new LinearLayout(context);
            for (int i = 0; i < actions.size(); i++) {
                final QMUIDialogAction action = actions.get(i);
                final int index = i;
                Button b = new Button(context);
                b.setText(action.text);
                b.setOnClickListener(v -> {
                    if (action.listener != null) {
                        action.listener.onClick(dialog, index);
                    }
                });
                buttons.addView(b);
            }
            root.addView(buttons);
            dialog.setContentView(root);
            dialog.show();
            return dialog;
        }
    }

    public static class MessageDialogBuilder extends Builder<MessageDialogBuilder> {
        private CharSequence message;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        @Override
        protected View content(QMUIDialog dialog) {
            TextView tv = new TextView(context);
            tv.setText(message);
            return tv;
        }
    }

    public static class CheckableDialogBuilder extends Builder<CheckableDialogBuilder> {
        private CharSequence[] items = new CharSequence[0];
        private DialogInterface.OnClickListener itemListener;
        private int checkedIndex = -1;

        public CheckableDialogBuilder(Context context) {
            super(context);
        }

        public CheckableDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        public int getCheckedIndex() {
            return checkedIndex;
        }

        @Override
        protected View content(final QMUIDialog dialog) {
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
            list.setOnItemClickListener((parent, view, position, id) -> {
                checkedIndex = position;
                if (itemListener != null) {
                    itemListener.onClick(dialog, position);
                }
            });
            return list;
        }
    }
}
