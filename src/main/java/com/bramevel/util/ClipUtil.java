package com.bramevel.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Clipboard copy and opening a document link in the browser.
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

    public static void openDocumentPreview(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
