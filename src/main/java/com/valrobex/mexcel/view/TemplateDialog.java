/*
 * Shows a template preview dialog. The constructor inflates the layout and keeps its title and
 * icon views. setContent fetches the icon from a URL on a new thread and posts the decoded bitmap
 * back to the UI thread. The use and cancel buttons pass their clicks to listeners that the caller
 * sets.
 */
package com.valrobex.mexcel.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrobex.mexcel.R;

import java.io.InputStream;
import java.net.URL;

/**
 * 模板预览：标题、图标，使用 / 取消
 */
public class TemplateDialog extends Dialog {
    public interface OnUseClickListener {
        void onUseClick();
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    private final TextView mTitle;
    private final ImageView mIcon;

    public TemplateDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The layout must be set before the two lookups below, because the dialog's findViewById
        // searches only the content set here.
        setContentView(R.layout.dialog_template);
        mTitle = findViewById(R.id.dialog_template_title);
        mIcon = findViewById(R.id.dialog_template_icon);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** 在后台线程下载图标，显示在图片上；下载失败时保留底色 */
    public void setContent(String url) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                mIcon.post(() -> mIcon.setImageBitmap(bitmap));
            } catch (Exception ignored) {
            }
        }).start();
    }

    public void setUseOnclickListener(OnUseClickListener listener) {
        // The dialog is not dismissed here, so a use listener that should close the dialog must
        // dismiss it itself.
        findViewById(R.id.dialog_template_use).setOnClickListener(v -> listener.onUseClick());
    }

    public void setCancelOnclickListener(OnCancelClickListener listener) {
        findViewById(R.id.dialog_template_cancel).setOnClickListener(v -> listener.onCancelClick());
    }
}
