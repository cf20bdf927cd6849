package com.bramevel.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bramevel.ui.activity.PreviewDocumentActivity;

/**
 * Clipboard copy and the document preview.
 */
public class ClipUtil {

    public static void copyText(Context context, String text) {
        copyTextWithHint(context, text, true);
    }

    /** Puts the text on the clipboard; with showHint a toast says so. */
    public static void copyTextWithHint(Context context, String text, boolean showHint) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        if (showHint) {
            Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens the document (a report) in PreviewDocumentActivity, which downloads and shows it. */
    public static void openDocumentPreview(Context context, String url) {
        Intent intent = new Intent(context, PreviewDocumentActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
