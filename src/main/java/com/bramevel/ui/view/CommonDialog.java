/*
 * Builds and shows the app's standard modal dialogs. CommonDialogBuilder collects the title,
 * message variants, buttons, colours, icon and auto-dismiss delay. It then produces a CommonDialog
 * in one of two ways: create() inflates the button layout, and createSticky() inflates a
 * message-and-icon layout. The CommonDialog constructor records the shorter screen side in a
 * static field, which create() reads after constructing the dialog to size its layout. When an
 * auto-dismiss delay is set, a DismissTimerTask is scheduled on each show and cancels the dialog
 * if it is still visible.
 */
package com.bramevel.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.PicassoImageGetter;
import com.squareup.picasso.Picasso;

import java.util.Timer;
import java.util.TimerTask;

public class CommonDialog extends Dialog {

    /**
     * Shared by every instance and rewritten by each constructor call; holds the smaller of the
     * display width and height in pixels.
     */
    private static int minScreenSize;

	public CommonDialog(Context context, int theme) {
		super(context, theme);
		initScreenSize(context);
	}

    private void initScreenSize(Context context){
        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(context);
        minScreenSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
	}

	/**
	 * Message TextView captured by create(); it stays null for dialogs built by createSticky(),
	 * where setMessage() then does nothing.
	 */
	private TextView messageView ;

	public void setMessageView(TextView messageView){
		this.messageView = messageView ;
	}

	/**
	 * Replaces the message text after the dialog is built; it is silently ignored when no message
	 * view was registered.
	 */
	public void setMessage(String message){
		if(messageView != null){
			messageView.setText(message);
		}
	}

	/**
	 * Each setter returns the builder for chaining. Nothing is rendered until create(),
	 * createSticky() or createCancelable() reads the collected fields.
	 */
	public static class CommonDialogBuilder {
		private Context context;
		private CharSequence title;//默认是提示标题
		private CharSequence message;
		private String htmlMessage;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;
		private View contentView;
		/**
		 * Zero means no auto-dismiss; any other value is multiplied by 1000 to get the delay in
		 * milliseconds.
		 */
		private int autoDismissSeconds;
        /**
         * Holds a colour resource id, not a colour value; create() resolves it through getColor
         * and treats 0 as unset. The same applies to negativeTextColor.
         */
        private int positiveTextColor;
		/**
		 * Only createSticky() uses this; 0 leaves the image hidden.
		 */
		private int iconRes;
		/**
		 * Extra spacing in pixels added between message lines with a multiplier of 1; 0 keeps the
		 * layout default.
		 */
		private int lineSpacing;
		private int negativeTextColor;
		/**
		 * Used only when message is null; a plain message always wins over it.
		 */
		private SpannableStringBuilder spannableMessage;

		public CommonDialogBuilder(Context context) {
			this.context = context;
			this.title = context.getString(R.string.tip);
		}

		public CommonDialogBuilder setAutoDismissSeconds(int second) {
			this.autoDismissSeconds = second;
			return this;
		}

		public CommonDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			this.negativeText = (String) context.getText(textId);
			this.negativeListener = listener;
			return this;
		}
		
		public CommonDialogBuilder setSpannableMessage(SpannableStringBuilder spannableMessage) {
			this.spannableMessage = spannableMessage;
			return this;
		}

		public CommonDialogBuilder setContentView(View contentView) {
			this.contentView = contentView;
			return this;
		}

		public CommonDialogBuilder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}
		
		/**
		 * Sets the message and line spacing together; the spacing applies only to the plain
		 * message view in create().
		 */
		public CommonDialogBuilder setMessageWithLineSpacing(CharSequence message , int lineSpacing) {
			this.message = message;
			this.lineSpacing = lineSpacing ;
			return this;
		}

		public CommonDialogBuilder setHtmlMessage(String message) {
			this.htmlMessage = message;
			return this;
		}

		public CommonDialogBuilder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Content precedence is message, then spannableMessage, then contentView, then
		 * htmlMessage, and only the first present one is shown. The title's visibility is set only
		 * in the message and HTML branches. Button listeners receive the dialog and the
		 * BUTTON_POSITIVE or BUTTON_NEGATIVE constant. The builder never dismisses the dialog on a
		 * button click, so listeners must do it themselves.
		 */
		public CommonDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The dialog is constructed before the layout is measured because its constructor
			// refreshes minScreenSize; without this, the first call would read 0.
			final CommonDialog dialog = new CommonDialog(context,R.style.MyDialogStyle);
			dialog.setCanceledOnTouchOutside(false);
			View layout = inflater.inflate(R.layout.common_dialog_layout, null);
			// The width is three quarters of the shorter screen side; for example, 1080x1920 gives
			// 1080*3/4 = 810 px.
			layout.setMinimumWidth(minScreenSize * 3 / 4);
			// set the confirm button
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setText(positiveText);
                if(positiveTextColor != 0)
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setTextColor(context.getResources().getColor(positiveTextColor));
				// Without a listener the button is visible but a click does nothing.
				if (positiveListener != null) {
					layout.findViewById(R.id.positiveButton)
							.setOnClickListener(
									new View.OnClickListener() {
										public void onClick(View v) {
											positiveListener
													.onClick(dialog,
															DialogInterface.BUTTON_POSITIVE);
										}
									});
				}
				// The action row is made visible when either button has text.
				layout.findViewById(R.id.customdialog_action_layout).setVisibility(View.VISIBLE);
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);
			}
			// set the cancel button
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setText(negativeText);
                if(negativeTextColor != 0)
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setTextColor(context.getResources().getColor(negativeTextColor));
				if (negativeListener != null) {
					layout.findViewById(R.id.negativeButton)
							.setOnClickListener(
									new View.OnClickListener() {

										public void onClick(View v) {
											negativeListener
													.onClick(dialog,
															DialogInterface.BUTTON_NEGATIVE);
										}
									});
				}
				layout.findViewById(R.id.customdialog_action_layout).setVisibility(View.VISIBLE);
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
			}
			// The divider between the buttons appears only when both buttons exist.
			if(positiveText != null && negativeText != null) {
				layout.findViewById(R.id.view_dialogline).setVisibility(View.VISIBLE);
			} else {
				layout.findViewById(R.id.view_dialogline).setVisibility(View.GONE);
			}

			TextView messageTextView = (TextView)layout.findViewById(R.id.message);
            // Registers the message view so CommonDialog.setMessage can update it later.
            dialog.setMessageView(messageTextView);
			// set the content message
			if (message != null || spannableMessage != null) {
				// When both are set, message is shown and spannableMessage is ignored.
				messageTextView.setText(message == null ? spannableMessage : message);
				if (TextUtils.isEmpty(title)) {
					layout.findViewById(R.id.title).setVisibility(View.GONE);
				} else {
					layout.findViewById(R.id.title).setVisibility(View.VISIBLE);
					((TextView) layout.findViewById(R.id.title)).setText(title);
				}
			} else if (contentView != null) {
				// if no message set
				// add the contentView to the dialog body
				((ScrollView) layout.findViewById(R.id.content)).removeAllViews();
				((ScrollView) layout.findViewById(R.id.content)).addView(
						contentView, new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			} else if (htmlMessage != null) {
				// HTML uses a separate TextView, so the scrolling content area is hidden.
				layout.findViewById(R.id.content).setVisibility(View.GONE);
				TextView textView = (TextView) layout
						.findViewById(R.id.tv_html);
				textView.setVisibility(View.VISIBLE);
				// Images in the HTML are loaded through Picasso, and custom tags go to
				// HtmlImageTagHandler. VerticalImageSpan.replaceImageSpans then post-processes the
				// image spans before display.
				Spanned fromHtml = Html
						.fromHtml(
								htmlMessage,
								new PicassoImageGetter(textView, context
										.getResources(), Picasso
										.with(context)),
								new HtmlImageTagHandler(
										context));
				VerticalImageSpan.replaceImageSpans(fromHtml);
				textView.setText(fromHtml);
				// LinkMovementMethod makes links in the HTML clickable.
				textView.setMovementMethod(LinkMovementMethod.getInstance());
				if (TextUtils.isEmpty(title)) {
					layout.findViewById(R.id.title).setVisibility(View.GONE);
				} else {
					layout.findViewById(R.id.title).setVisibility(View.VISIBLE);
					((TextView) layout.findViewById(R.id.title)).setText(title);
				}
			}

			// This runs after every branch, but it only affects the plain message view.
			if(lineSpacing != 0) {
				messageTextView.setLineSpacing(lineSpacing, 1.f);
			}

			dialog.setContentView(layout);

			// The timer starts in onShow rather than here, so the delay counts from each display
			// and not from creation. For example, 3 seconds schedules the task at 3000 ms.
			if (autoDismissSeconds != 0) {
				dialog.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialogInterface) {
						new Timer().schedule(new DismissTimerTask(dialog), autoDismissSeconds * 1000);
					}
				});
			}

			return dialog;
		}


		/**
		 * Builds with create() and then overrides cancellability for the back key; touches outside
		 * still do not cancel.
		 */
		public CommonDialog createCancelable(boolean cancelable) {
			CommonDialog dialog = create();
			dialog.setCancelable(cancelable);
			return dialog;
		}

		public CommonDialogBuilder setMessage(int message) {
			this.message = context.getText(message);
			return this;
		}

		public CommonDialogBuilder setPositiveButton(int positiveText,
				DialogInterface.OnClickListener listener) {
			this.positiveText = (String) context.getText(positiveText);
			this.positiveListener = listener;
			return this;
		}

		public CommonDialogBuilder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public CommonDialogBuilder setPositiveButton(String positiveText,
				DialogInterface.OnClickListener listener) {
			this.positiveText = positiveText;
			this.positiveListener = listener;
			return this;
		}

		/**
		 * Uses a separate layout that shows only the message, spannable message and icon. Title,
		 * buttons, content view, HTML, colours and line spacing are ignored, and setMessageView is
		 * never called.
		 */
		public CommonDialog createSticky() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final CommonDialog dialog = new CommonDialog(context,
					R.style.MyDialogStyle);
			dialog.setCanceledOnTouchOutside(false);
			View layout = inflater.inflate(R.layout.common_msg_sticky, null);

			if (message != null)
            {
                ((TextView) layout.findViewById(R.id.tv_toast)).setText(message);
            }
			else if (spannableMessage != null)
			{
				((TextView) layout.findViewById(R.id.tv_toast)).setText(spannableMessage);
			}

			if (iconRes != 0) {
				ImageView imageView = ((ImageView) layout
						.findViewById(R.id.image_view));
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageResource(iconRes);
			}

			dialog.setContentView(layout);

			if (autoDismissSeconds != 0) {
				dialog.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialogInterface) {
						new Timer().schedule(new DismissTimerTask(dialog), autoDismissSeconds * 1000);
					}
				});
			}

			return dialog;
		}

        public CommonDialogBuilder setPositiveTextColor(int color){
            this.positiveTextColor = color;
            return this;
        }

		public CommonDialogBuilder setIcon(int iconRes) {
			this.iconRes = iconRes;
			return this;
		}

		public CommonDialogBuilder setTitleRes(int resId) {
			this.title = context.getText(resId);
			return this;
		}
	}

	/**
	 * Runs on the Timer's background thread when the delay expires.
	 */
	static class DismissTimerTask extends TimerTask {

		private Dialog dialog;

		DismissTimerTask(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void run() {
			// Skips cancel if the dialog was already closed during the delay.
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
		}
	}
}
