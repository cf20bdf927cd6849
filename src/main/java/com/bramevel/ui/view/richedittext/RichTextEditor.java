/*
 * Hosts a vertical column of editable text boxes and inflated image items inside a scroll view,
 * and converts between that column and lists of EditData. parseEditData turns a stored string with
 * "[img id=N]" tags and "[br]" markers into EditData items, setEditData builds editable children
 * from them, getEditData walks the children back into items, and renderEditData shows them
 * read-only. Bitmaps are loaded on the RxJava io scheduler and applied on the main thread.
 * textLength, currentEditText and the nextTagId counter are shared by every text box and image
 * item. The change listener must be set before any text is set, and a text box must exist before
 * hideKeyboard, getEditData or insertImage run.
 */
package com.bramevel.ui.view.richedittext;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.color.StringUtils;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.KeyboardUtil;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.DisplayUtil;
import com.squareup.picasso.Picasso;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本编辑器 视图
 */
public class RichTextEditor extends ScrollView {
    /**
     * Inflates the edit_item text boxes and the edit_imageview image items.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Set only by setEditData when it gets no data; the text watcher toggles its hint as text
     * comes and goes.
     */
    EditText firstEditText;
    /**
     * Sole child of the scroll view; every text box and image item is a child here, and the child
     * index is the position used by the insert, remove and merge methods.
     */
    private LinearLayout container;
    /**
     * Target of image inserts and hideKeyboard; updated on focus, by setEditData, by backspace
     * merges and by update-mode image inserts.
     */
    private EditText currentEditText;
    /**
     * Shared by every text box that createEditText builds; both are assigned in initListeners.
     */
    private View.OnKeyListener keyListener;
    private View.OnFocusChangeListener focusChangeListener;

    /**
     * Shared counter for text boxes and image items, so each created item gets a distinct Integer
     * tag starting at 1; getEditData reports this tag as the item index.
     */
    private int nextTagId = 1;
    /**
     * Child index of the image item most recently removed or line-broken; mergeWithPrevious reads
     * it after the removal.
     */
    private int focusedIndex = 0;

    private RichTextChangeListener changeListener;

    private String lastText;
    /**
     * Running character total across all editable boxes, kept by the text watcher and lowered when
     * boxes are merged away; compared with maxLength.
     */
    private int textLength = 0;
    private int maxLength = 500;
    /**
     * Chooses 66 dp or 36 dp as the margin adjustImageSize subtracts from the available width.
     */
    private boolean wideMargin = true;
    /**
     * Bound to the main looper, so the delayed scroll in insertImageAtCursor runs on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Picasso.with returns the shared default instance, creating it on first use.
        Picasso.with(context);
        inflater = LayoutInflater.from(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // Full width with wrapped height, so the scroll view scrolls over the whole column.
        this.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        // Must run before any createEditText call, because every new text box gets these listeners
        // attached.
        initListeners();
    }

    /**
     * 动态添加图片ImageView
     *
     * @return 图片布局的tag，图片或路径为空时返回-1
     */
    private int insertImageView(int index, final Bitmap bitmap,
                                final String imagePath, int attachmentId) {
        // Creating the item takes the next tag even when the method then returns -1 for a missing
        // bitmap or path.
        final FrameLayout layout = createImageItem();
        DataImageView imageView = (DataImageView) layout
                .findViewById(R.id.edit_imageView);
        // The image view carries the attachment id, while the outer layout carries the item tag;
        // getEditData reads the former as imageTag.
        imageView.setTag(attachmentId);

        final FrameLayout errorLayout = (FrameLayout) layout
                .findViewById(R.id.uploadErro);
        int pl = layout.getPaddingLeft();
        int pr = layout.getPaddingRight();
        // The cast requires the context to be an Activity.
        int screenWidth = DisplayUtil.getScreenSize((Activity) context).getWidth();
        // Width left after the item's side padding, e.g. 1080 px screen with 30 px on each side
        // gives 1020.
        int maxWidth = screenWidth - pl - pr;
        if (bitmap != null && imagePath != null) {
            imageView.setAbsolutePath(imagePath);
            imageView.setImageBitmap(bitmap);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (changeListener != null) {
                        // Reports the item tag read at click time.
                        int index = (Integer) layout.getTag();
                        changeListener.onImageClicked(index);
                    }
                }
            });

            adjustImageSize(bitmap, layout, imageView, errorLayout, maxWidth);
            // LinearLayout.addView with a negative index appends at once; any other index is added
            // 200 ms later, so the image is not yet a child when this method returns and callers
            // see the column without it.
            if (index < 0) {
                container.addView(layout, index);
            } else {
                final int tmpIndex = index;
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.addView(layout, tmpIndex);
                    }
                }, 200);
            }
            // The item tag, which is also what the click listener and onImageRemoved report.
            return ((Integer) layout.getTag()).intValue();
        } else {
            return -1;
        }
    }

    /**
     * 在光标所在位置插入图片
     */
    private int insertImageAtCursor(final Bitmap bitmap,
                                    final String imagePath, boolean isUpdate, int attachmentId) {
        int curIndex;
        // Requires currentEditText to be set.
        String etStr = currentEditText.getText().toString();
        int cursorIndex = currentEditText.getSelectionStart();
        // Text before the cursor, trimmed; only whitespace before the cursor counts as empty.
        String etBeforeStr = etStr.substring(0, cursorIndex).trim();
        // Position of the box being split, used as the base index for the new text box and image.
        int arrayId = container.indexOfChild(currentEditText);
        curIndex = insertImageSplitText(bitmap, imagePath, isUpdate, etStr, cursorIndex, etBeforeStr, arrayId, attachmentId);
        // 关闭输入法
        hideKeyboard();
        if (isUpdate) {
            // 针对切换的图片， 定位到上一次编辑的edittext
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 500 ms delay is longer than the 200 ms deferred add in insertImageView,
                    // so the image is in the column when this scroll runs.
                    scrollTo(0, currentEditText.getTop());
                }
            }, 500);
        }
        return curIndex;
    }

    /**
     * With nothing before the cursor the image goes at arrayIndex, above the current box.
     * Otherwise, e.g. "hello world" with the cursor at 5: the box keeps "hello", a new box "world"
     * is added at arrayIndex + 1, and the image added there 200 ms later pushes "world" down,
     * giving hello, image, world.
     */
    private int insertImageSplitText(Bitmap bitmap, String imagePath, boolean isUpdate, String etStr, int cursorIndex, String etBeforeStr, int arrayIndex, int attachmentId) {
        int curIndex;
        // 当前没有输入内容 直接在当前所在位置添加一张图片
        if (etStr.length() == 0 || etBeforeStr.length() == 0) {
            curIndex = insertImageView(arrayIndex, bitmap, imagePath, attachmentId);
            currentEditText.requestFocus();
        } else {
            int etLength = etBeforeStr.length();
            // setText runs the watcher, which lowers textLength by the text dropped from this box.
            currentEditText.setText(etBeforeStr);
            String savedText = etStr.substring(cursorIndex).trim();
            // When nothing follows the cursor, a new empty box is added only for an update where
            // the split box is the last child, so the image still gets a box after it.
            if (savedText.length() > 0 || (isUpdate && container.getChildCount() - 1 == arrayIndex)) {
                insertTextAt(arrayIndex + 1, savedText);
            }
            int newIndex = arrayIndex + 1;
            curIndex = insertImageView(newIndex, bitmap, imagePath, attachmentId);
            if (isUpdate) {
                // The image is still pending, so this child is the box just added by insertTextAt,
                // or whatever already followed the split box.
                View imageViewItem = container.getChildAt(newIndex);
                if (imageViewItem instanceof EditText) {
                    currentEditText = ((EditText) imageViewItem);
                    currentEditText.requestFocus();
                    currentEditText.setSelection(0);
                }
            } else {
                currentEditText.requestFocus();
                // Puts the cursor at the end of the text the box kept.
                currentEditText.setSelection(etLength, etLength);
            }

        }
        return curIndex;
    }

    private Bitmap loadBitmap(String path, int width) {
        // A height of 0 means URL images load without a resize.
        return loadScaledBitmap(path, width, 0);
    }

    private Bitmap loadScaledBitmap(String path, int maxWidth, int maxHeight) {
        // Picasso's get() is synchronous and rejects the main thread, so every caller here runs it
        // from the io scheduler.
        if (StringUtils.isUrl(path)) {
            try {
                if (maxHeight > 0) {
                    return Picasso.with(getContext()).load(path).resize
                            (maxWidth, maxHeight).get();
                } else {
                    return Picasso.with(getContext()).load(path).get();
                }
            } catch (IOException | Error e) {
                // Load failures for URLs give a 1x1 placeholder instead of null, so callers still
                // get a bitmap.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            }
        }
        int minHeight = dpToPx(85);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the file's dimensions; decodeFile returns null in this mode.
        options.inJustDecodeBounds = true;

        Bitmap bitmap = BitmapFactory.decodeFile(path,
                options);

        // An unreadable or missing file has no dimensions and yields null.
        if (options.outHeight <= 0 || options.outWidth <= 0) {
            return null;
        }

        // Small images are scaled up to a minimum height, then capped at maxWidth; e.g. 300x50
        // with an 85 dp minimum of 170 px becomes 1020x170, and with maxWidth 900 becomes 900x150
        // (integer division).
        if (options.outHeight < minHeight) {
            options.outWidth = options.outWidth * minHeight / options.outHeight;
            options.outHeight = minHeight;
        }

        if (options.outWidth > maxWidth) {
            options.outHeight = options.outHeight * maxWidth / options.outWidth;
            options.outWidth = maxWidth;
        }
        try {
            bitmap = Picasso.with(getContext()).load(new File(path)).resize
                    (options.outWidth, options.outHeight).get();
        } catch (IOException e) {
            // On failure bitmap still holds the null from the bounds-only decode, so null is
            // returned.
            e.printStackTrace();
        }

        return bitmap;
    }

    private FrameLayout createImageLayout(int position, EditData data) {
        // Read-only image item; its tag is the caller's position, not a value from nextTagId.
        final FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.edit_imageview, null);

        int pl = layout.getPaddingLeft();
        int pr = getPaddingRight();
        int screenWidth = DisplayUtil.getDisplayMetrics(context).widthPixels;
        // Target width is the screen width less the paddings and 12 dp on each side.
        final int bitmapWidth = screenWidth - pl - pr - dpToPx(12) * 2;
        layout.setTag(position);
        final DataImageView imageView = (DataImageView) layout.findViewById(R.id.edit_imageView);
        final View controlView = layout.findViewById(R.id.ll_img_control);
        Flowable.create(new FlowableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(FlowableEmitter<Bitmap> e) throws Exception {
                        int bitmapHeight = 0;
                        // Height is computed only for images wider than the target, e.g. 2000x1000
                        // into 960 gives 480; otherwise 0 leaves URL images unresized, and a width
                        // of 0 skips the division.
                        if (data.width > bitmapWidth) {
                            bitmapHeight = data.height * bitmapWidth / data.width;
                        }
                        Bitmap bitmap = loadScaledBitmap(data.imagePath, bitmapWidth, bitmapHeight);
                        // Emits at most one bitmap; nothing is sent when loading returns null.
                        if (bitmap != null) {
                            e.onNext(bitmap);
                        }
                    }
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                            // In the read-only item the edit controls stay hidden once the image
                            // has loaded.
                            controlView.setVisibility(GONE);
                            imageView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (changeListener != null) {
                                        changeListener.onImageClicked(((Integer) position).intValue());
                                    }
                                }
                            });
                        }
                    }
                });
        return layout;
    }


    /**
     * Returns null for a null source and an empty list for empty content.
     */
    public static ArrayList<EditData> parseEditData(String source, Context context) {
        String content;
        content = source;
        if (content == null) {
            return null;
        }
        ArrayList<EditData> dataList = new ArrayList<>();
        // 通过[img id=12]来判断图片标签
        if (content.contains("img id=") && content.contains("]")) {
            // The split gives the text around the tags, e.g. "a[img id=3]b" gives ["a", "b"]; a
            // leading empty piece is kept and trailing ones are dropped.
            String[] texts = content.split("\\[img id=.+?\\]");
            List<String> imageIds = findImageTags(content);
            mergeTextAndImages(context, texts, imageIds, dataList);
        } else {
            if (StringUtils.isEmpty(content)) {
                return dataList;
            } else {
                // Text without tags is added unchanged, with any "[br]" left in place.
                addTextItem(content, dataList);
            }
        }

        return dataList;
    }

    private static List<String> findImageTags(String content) {
        List<String> imageIds = new ArrayList<>();
        // The lazy match ends each tag at the first "]", and group() keeps the whole tag, e.g.
        // "[img id=12]".
        String regex = "\\[img id=.+?\\]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        while (m.find()) {
            imageIds.add(m.group());
        }
        return imageIds;
    }

    /**
     * 动态添加图片ImageView，并异步加载图片
     */
    private void addImageView(int index, final String imagePath, final int attchmentId, int imageTag) {
        // Used by setEditData; the item is placed before its bitmap loads and is filled in later.
        final FrameLayout layout = createImageItem();
        final DataImageView imageView = (DataImageView) layout.findViewById(R.id.edit_imageView);
        imageView.setTag(imageTag);

        final FrameLayout errorLayout = (FrameLayout) layout.findViewById(R.id.uploadErro);

        int pl = layout.getPaddingLeft();
        int pr = layout.getPaddingRight();
        int screenWidth = DisplayUtil.getScreenSize((Activity) context).getWidth();
        final int maxWidth = screenWidth - pl - pr;
        // A negative index appends immediately, so successive calls keep data order; other indexes
        // are added after 200 ms.
        if (index < 0) {
            container.addView(layout, index);
        } else {
            final int tmpIndex = index;
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    container.addView(layout, tmpIndex);
                }
            }, 200);
        }
        Flowable.create(new FlowableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(FlowableEmitter<Bitmap> e) throws Exception {
                        // maxWidth is the padded screen width, so loaded files fit the item.
                        Bitmap bitmap = loadBitmap(imagePath, maxWidth);
                        if (bitmap != null) {
                            e.onNext(bitmap);
                        }
                    }
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//接收方法在主线程中执行
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null && imagePath != null) {
                            // Path and attachment id are stored on the view only once a bitmap
                            // arrives.
                            imageView.setAbsolutePath(imagePath);
                            imageView.setAttachmentId(attchmentId);
                            imageView.setImageBitmap(bitmap);
                            imageView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (changeListener != null) {
                                        // Reports the attachment id, whereas items from
                                        // insertImageView report their item tag.
                                        changeListener.onImageClicked(attchmentId);
                                    }
                                }
                            });
                            adjustImageSize(bitmap, layout, imageView, errorLayout, maxWidth);
                        }
                    }
                });
    }

    private static void mergeTextAndImages(Context context, String[] texts, List<String> imagePaths, ArrayList<EditData> dataList) {
        // Items alternate text, image, text, starting with text, which matches the order of split
        // pieces and tags.
        int textIndex = 0;
        int imageIndex = 0;
        // One DAO per parse, shared by every image lookup.
        NotePicInfoDao picDao = new NotePicInfoDao(context);
        boolean isText = true;
        do {
            EditData item = new EditData();
            if (isText) {
                if (textIndex < texts.length) {
                    // "[br]" markers become real line breaks for the text box.
                    item.text = texts[textIndex].replace("[br]", "\n");
                    textIndex++;
                }
            } else {
                if (imageIndex < imagePaths.size()) {
                    fillImageData(imagePaths, imageIndex, picDao, item);
                    imageIndex++;
                }
            }
            isText = !isText;
            // Turns where a list is used up leave the item empty, and empty text or an image whose
            // record was not found is dropped here.
            if (!StringUtils.isEmpty(item.text) || !StringUtils.isBlank(item.imagePath)) {
                dataList.add(item);
            }
        } while (textIndex < texts.length || imageIndex < imagePaths.size());
    }

    /**
     * 根据图片宽高调整控件宽高
     */
    private void adjustImageSize(Bitmap bitmap, FrameLayout layout, DataImageView imageView, FrameLayout errorLayout, int maxWidth) {
        // e.g. maxWidth 1020 at density 3 with the 66 dp margin leaves 822 px, so a 1644x1000
        // bitmap gets height 500; narrower bitmaps keep their own height.
        float minus = wideMargin ? 66 : 36;
        int desireWidth = maxWidth - DisplayUtil.dpToPx(minus, getResources());
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if (bitmapWidth > desireWidth) {
            int sy = bitmap.getHeight() * desireWidth / bitmap.getWidth();
            bitmapHeight = sy;
        }
        // Only the height is set; the cast assumes the image view's parent in edit_imageview is a
        // LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp.height = bitmapHeight;
        imageView.setLayoutParams(lp);

        FrameLayout.LayoutParams lt = new FrameLayout.LayoutParams(0, bitmapHeight);
        errorLayout.setLayoutParams(lt);

        // The control overlay is at least 75 dp tall, or the image height if that is larger.
        int minHeight = dpToPx(75);
        View controlView = layout.findViewById(R.id.ll_img_control);
        ViewGroup.LayoutParams lp2 = controlView.getLayoutParams();
        if (bitmapHeight >= minHeight) {
            lp2.height = bitmapHeight;
        } else {
            lp2.height = minHeight;
        }

    }

    /**
     * 删除图片操作响应事件
     */
    private void removeImageView(View imageLayout) {
        // Taken before removal, so afterwards focusedIndex points at the item that followed the
        // image and focusedIndex - 1 at the one before it.
        focusedIndex = container.indexOfChild(imageLayout);
        container.removeView(imageLayout);
        // Requires the change listener; it receives the removed item's tag.
        changeListener.onImageRemoved((Integer) imageLayout.getTag());
        mergeWithPrevious();
        String hint = "";
        // With one child or fewer left, an empty current box gets the prompt hint back; a
        // non-empty or missing box is left as is. With more children the hint is cleared.
        if (container.getChildCount() <= 1) {
            if (currentEditText == null || !TextUtils.isEmpty(currentEditText.getText().toString())) {
                return;
            }
            hint = getResources().getString(R.string.said_what);
        }
        setEditTextHint(hint);
    }

    /**
     * 当点击backspace时处理相关动作
     *
     * @param editText 触发退格的输入框
     */
    private void handleBackspace(EditText editText) {
        int selectionStart = editText.getSelectionStart();
        // Acts only with the cursor at the start of a box.
        if (selectionStart == 0) {
            int index = container.indexOfChild(editText);
            // getChildAt returns null out of range, so backspace in the first box does nothing
            // here.
            View previousView = container.getChildAt(index - 1);
            if (previousView != null) {
                if (previousView instanceof FrameLayout) {
                    removeImageView(previousView);
                } else if (previousView instanceof EditText) {
                    String currText = editText.getText().toString();
                    EditText previousEditText = ((EditText) previousView);
                    final String previousContent = previousEditText.getText().toString();
                    container.removeView(editText);
                    // Removing this box subtracts its length, and the setText below adds it back
                    // via the watcher; e.g. "ab" + "cd" with total 4 goes 4, 2, 4.
                    textLength -= currText.length();
                    previousEditText.setText(String.format("%s%s", previousContent, currText));// 将内容追加显示
                    previousEditText.requestFocus();

                    // Cursor sits at the join between the two texts.
                    previousEditText.setSelection(previousContent.length(),
                            previousContent.length());
                    currentEditText = previousEditText;
                }
            }
        }
    }

    private static void addTextItem(String content, ArrayList<EditData> dataList) {
        EditData item = new EditData();
        item.text = content;
        dataList.add(item);
    }

    private static void fillImageData(List<String> imagePaths, int imageIndex, NotePicInfoDao picDao, EditData item) {
        // imagePath的格式为[img id=12]
        // 其中12为Picture表的id字段
        String imagePath = imagePaths.get(imageIndex);
        // Skips the 8 characters of "[img id=" and the closing "]", e.g. "[img id=12]" gives "12";
        // a non-numeric id throws NumberFormatException out of parseEditData.
        String nStr = imagePath.substring(8, imagePath.length() - 1);
        int attachmentId = Integer.parseInt(nStr);
        PictureInfo info = picDao.getPicByID(attachmentId);
        if (info != null) {
            item.imagePath = info.getUrl();
            item.height = info.getHeight();
            item.width = info.getWidth();
            // Position among the tags, not among all items.
            item.index = imageIndex;
            item.attachmentId = attachmentId;
        }
    }

    private EditText createEditText(String hint) {
        EditText editText = (EditText) inflater.inflate(R.layout.edit_item,
                null);
        editText.setHint(hint);
        editText.setOnKeyListener(keyListener);
        // Each box takes the next shared tag, which getEditData reports as its index.
        editText.setTag(Integer.valueOf(nextTagId++));
        editText.setOnFocusChangeListener(focusChangeListener);
        editText.addTextChangedListener(new TextWatcher() {
            // Holds the replaced count from beforeTextChanged, then the net change.
            private int pendingLength = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Net change is added minus removed, e.g. replacing 2 characters with 5 gives 3.
                pendingLength = count - pendingLength;
                if (pendingLength > 0) {
                    if ((textLength + pendingLength) > maxLength) {
                        // Growth is capped at the remaining room, e.g. total 498 of 500 plus 5
                        // counts as 2.
                        pendingLength = maxLength - textLength;
                    }
                }
                textLength += pendingLength;
                // Called unguarded, so the listener must be set before any text is set, including
                // by setEditData.
                changeListener.onTextLengthChanged(textLength);
                if (firstEditText != null) {
                    String hint = "";
                    // The prompt shows only when there is no text and the column has at most one
                    // child.
                    if (textLength <= 0 && container.getChildCount() <= 1) {
                        hint = getResources().getString(R.string.said_what);
                    }
                    firstEditText.setHint(hint);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                lastText = s.toString();
                pendingLength = count;

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return editText;
    }

    /**
     * 动态插入一个新的editText view
     *
     * @param index 插入位置
     * @param text  文本内容
     */
    private void insertTextAt(int index, String text) {
        EditText editText = createEditText("");
        int length = text == null ? 0 : text.length();
        // setText runs the watcher, so loaded text is counted in textLength.
        editText.setText(text);
        // A negative index appends at the end.
        container.addView(editText, index);
    }

    /**
     * 当点击换行操作时处理相关动作
     */
    private void handleLineBreak(View linebreakLayout) {
        focusedIndex = container.indexOfChild(linebreakLayout);
        // Item directly after the image whose line-break control was tapped.
        View nextView = container.getChildAt(focusedIndex + 1);
        if (nextView instanceof EditText) {
            KeyboardUtil.showKeyboard(((EditText) nextView), new Handler());
        } else if (nextView == null || nextView instanceof FrameLayout) {
            insertTextAt(focusedIndex + 1, "");
            EditText editView = (EditText) container.getChildAt(focusedIndex + 1);
            KeyboardUtil.showKeyboard((editView), new Handler());
        }
    }

    /**
     * 创建只读显示的文本项
     */
    private TextView createTextView(int tag, String content) {
        // Read-only text item whose content is parsed as HTML; renderEditData turns "[br]" into
        // "<br>" first.
        TextView view = new TextView(context);
        view.setTextColor(getResources().getColor(R.color.main_txt_color));
        view.setLineSpacing(0, 1.5f);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        view.setPadding(0, DisplayUtil.dpToPx(12, getResources()),
                0, 0);
        view.setTag(tag);
        view.setText(content);
        // Remote images in the HTML load through Picasso, and the tag handler handles image tags.
        Spanned sp = Html.fromHtml(content, new PicassoImageGetter(view, getResources(), Picasso.with(getContext())), new HtmlImageTagHandler(getContext()));
        // Image spans are swapped for vertically aligned ones before the text is shown again.
        VerticalImageSpan.replaceImageSpans(sp);
        view.setText(sp);
        // Makes links in the text clickable.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    private FrameLayout createImageItem() {
        final FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.edit_imageview, null);
        // The delete control shares the item tag.
        layout.setTag(nextTagId++);
        final View deleteView = layout.findViewById(R.id.tv_delete_img);
        deleteView.setTag(layout.getTag());
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Climbs three parents, so the control must sit exactly three levels below the
                // item root in edit_imageview.
                FrameLayout imageLayout = (FrameLayout) v.getParent().getParent().getParent();
                removeImageView(imageLayout);
            }
        });
        View linebreakView = layout.findViewById(R.id.tv_line_break);
        linebreakView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three-level climb as the delete control.
                FrameLayout linebreakLayout = (FrameLayout) v.getParent().getParent().getParent();
                handleLineBreak(linebreakLayout);
            }
        });
        return layout;
    }

    /**
     * 初始化键盘退格键与焦点变化监听
     */
    private void initListeners() {
        keyListener = new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts on key down only and returns false, so the box still gets the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    EditText editText = (EditText) v;
                    handleBackspace(editText);
                }
                return false;
            }
        };

        focusChangeListener = new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentEditText = (EditText) v;
                    // The focused box may hold its own text plus the room left, e.g. max 500,
                    // total 480 and a 100-character box allow 120.
                    int maxInput = maxLength - textLength + currentEditText.length();
                    currentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInput)});
                }
            }
        };
    }

    /**
     * 合并光标处的前后两个EditText中的文本内容
     * 并重新设定光标位置
     */
    private void mergeWithPrevious() {
        // Runs after an image removal; these are the neighbours that surrounded the removed image.
        View previousView = container.getChildAt(focusedIndex - 1);
        View nextView = container.getChildAt(focusedIndex);
        if (previousView instanceof EditText && nextView != null
                && nextView instanceof EditText) {
            EditText previousEditText = (EditText) previousView;
            EditText nextEditText = (EditText) nextView;
            String previousText = previousEditText.getText().toString();
            String nextText = nextEditText.getText().toString();
            if (nextText.length() > 0) {
                // Joins with a line break only when the lower text is non-empty.
                nextText = previousText + "\n" +
                        nextText;
            } else {
                nextText = previousText;
            }
            // e.g. "ab" and "cd" with total 4: subtracting 2 gives 2, then setText adds 5 - 2 = 3,
            // so the total becomes 5 including the added line break.
            textLength -= nextEditText.getText().length();
            container.removeView(nextEditText);
            previousEditText.setText(nextText);
            previousEditText.requestFocus();
            // Cursor lands where the upper text ended.
            previousEditText.setSelection(previousText.length(),
                    previousText.length());
        }

    }

    private void setEditTextHint(String hint) {
        if (currentEditText != null) {
            currentEditText.setHint(hint);
        }
    }

    /**
     * dip转为PX
     */
    public int dpToPx(float dipValue) {
        float fontScale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to nearest, e.g. 85 dp at density 2.625 gives 223.
        return (int) (dipValue * fontScale + 0.5f);
    }

    /**
     * 对外公布设置edittext内容变化监听
     */
    public interface RichTextChangeListener {
        /**
         * 当文本内容变化时回调该方法
         */
        void onTextLengthChanged(int length);

        /**
         * 当图片被删除时回调该方法
         */
        void onImageRemoved(int imageIndex);

        /**
         * 当图片被点击的时候回调用
         */
        void onImageClicked(int imageIndex);

    }

    public ArrayList<EditData> getEditData() {
        // Requires currentEditText to be set.
        hideKeyboard();
        ArrayList<EditData> dataList = new ArrayList<>();
        int num = container.getChildCount();
        for (int index = 0; index < num; index++) {
            View itemView = container.getChildAt(index);
            EditData itemData = new EditData();
            if (itemView instanceof EditText) {
                EditText item = (EditText) itemView;
                // 得到editText中要保存储的文本
                String string = item.getText().toString();
                //删除最后一行空文字
                if (index == num - 1 && StringUtils.isEmpty(string) && num > 1) {
                    return dataList;
                } else {
                    // Line breaks are stored as "[br]", the form parseEditData reads back.
                    itemData.text = (string.replace("\n", "[br]"));
                }
            } else if (itemView instanceof FrameLayout) {
                DataImageView item = (DataImageView) itemView.findViewById(R.id.edit_imageView);
                itemData.imagePath = (item.getAbsolutePath());
                itemData.attachmentId = item.getAttachmentId();
                // The image view tag holds the attachment id set by insertImageView or the
                // imageTag given to addImageView.
                itemData.imageTag = item.getTag() == null ? -1 : (int) item.getTag();
            }
            // Every child must carry an Integer tag.
            itemData.index = ((int) itemView.getTag());
            dataList.add(itemData);
        }
        return dataList;
    }

    public void loadImageAt(final int index, final String absolutePath) {
        // Child indexes that are not image items are ignored.
        View view = container.getChildAt(index);
        if (view instanceof FrameLayout) {
            final DataImageView imageView = (DataImageView) view.findViewById(R.id.edit_imageView);
            if (imageView != null) {
                // Path is stored right away; the bitmap follows when loading finishes.
                imageView.setAbsolutePath(absolutePath);
                Flowable.create(new FlowableOnSubscribe<Bitmap>() {
                            @Override
                            public void subscribe(FlowableEmitter<Bitmap> e) throws Exception {
                                Bitmap bitmap = loadBitmap(absolutePath, RichTextEditor.this.getWidth());
                                if (bitmap != null) {
                                    e.onNext(bitmap);
                                }
                            }
                        }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                if (bitmap != null) {
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        });
            }
        }

    }

    /**
     * 根据绝对路径添加view
     *
     * @param imagePath    图片路径
     * @param isUpdate     是否为切换的图片
     * @param attachmentId 图片tag
     */
    public void insertImage(final String imagePath, final boolean isUpdate, final int attachmentId) {
        // Clears the prompt hint before the image arrives.
        setEditTextHint("");
        Flowable.create(
                new FlowableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(FlowableEmitter<Bitmap> e) throws Exception {
                        Bitmap bitmap = loadBitmap(imagePath, getWidth());
                        // If loading gives null nothing is emitted and no image is inserted.
                        if (bitmap != null) e.onNext(bitmap);
                    }
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//接收方法在主线程中执行
                .subscribe(
                        new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                insertImageAtCursor(bitmap, imagePath, isUpdate, attachmentId);
                            }
                        });

    }

    /**
     * 根据编辑数据填充编辑器，无数据时添加一个空输入框
     */
    public void setEditData(List<EditData> dataList, boolean isNeedFocus) {
        if (dataList == null || dataList.size() == 0) {
            // With no data, one hinted box fills the height and becomes both the first and current
            // box.
            currentEditText = firstEditText = createEditText(this.getResources().getString(R.string.said_what));
            container.addView(firstEditText, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            KeyboardUtil.showKeyboard(currentEditText, new Handler());
            return;
        }
        int dataIndex = 0;
        for (EditData item : dataList) {
            switch (item.getType()) {
                case 0:
                    // Items of type 0 are handled as text and type 1 as images.
                    String content = item.text.replace("[br]", "\n");
                    insertTextAt(-1, content);
                    break;
                case 1:
                    addImageView(-1, item.imagePath, item.attachmentId, -1);
                    // An image that is the last item gets an empty box after it, so the column
                    // ends in a text box.
                    if (dataIndex == dataList.size() - 1) {
                        insertTextAt(-1, "");
                    }
                    break;
            }
            dataIndex++;
        }

        if (isNeedFocus) {
            int num = container.getChildCount();
            // The last child is a text box whenever the final item was text or an image, since an
            // image at the end is followed by an empty box.
            EditText editText = (EditText) container.getChildAt(num - 1);
            editText.requestFocus();
            editText.setSelection(editText.getText().toString().length());
            currentEditText = editText;
            KeyboardUtil.showKeyboard(currentEditText, new Handler());
        }
    }

    /**
     * 关闭系统坚盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requires currentEditText to be set.
        imm.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
    }

    /**
     * 以只读方式展示用户编辑数据
     */
    public void renderEditData(List<EditData> dataList, boolean isEditable) {
        // Replaces all current children; an empty or null list leaves the column empty.
        container.removeAllViews();
        if (dataList != null && dataList.size() != 0) {
            for (EditData data : dataList) {
                int dataIndex = data.index;
                int showIndex = data.getType();
                switch (showIndex) {
                    case 0:
                        String showText = data.text.replace("[br]", "<br>");
                        container.addView(createTextView(dataIndex, showText));
                        break;
                    case 1:
                        // Items take their stored index as tag instead of a value from nextTagId.
                        FrameLayout layout = createImageLayout(dataIndex, data);
                        if (layout != null) {
                            container.addView(layout);
                        }
                        break;
                    default:
                        break;
                }
            }
            // Hides the controls of every image item; the read-only text items are not edit boxes
            // and are unaffected.
            setEditable(false);
        }
    }

    public void clearContent() {
        container.removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setEditable(boolean isEditable) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = container.getChildAt(i);
            if (itemView instanceof EditText) {
                EditText item = (EditText) itemView;
                // Disabled boxes keep their text but accept no input.
                item.setEnabled(isEditable);

            } else if (itemView instanceof FrameLayout) {
                LinearLayout controlLayout = (LinearLayout) itemView.findViewById(R.id.ll_img_control);
                int visible = isEditable ? VISIBLE : GONE;
                controlLayout.setVisibility(visible);
            }
        }
    }

    public void setMaxLength(int max) {
        // Used by the watcher cap and by the length filter the next time a box gains focus; the
        // focused box keeps its old filter until then.
        this.maxLength = max;
    }

    public void setRichTextChangeListener(RichTextChangeListener listener) {
        // Must be set before text or image changes, since the watcher and removeImageView call it
        // without a null check.
        this.changeListener = listener;
    }

}
