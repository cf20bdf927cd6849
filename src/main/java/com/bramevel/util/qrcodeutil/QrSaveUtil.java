/*
 * Builds an off-screen sharing card, renders it to a bitmap, saves it as a PNG in external storage
 * and asks the media scanner to index it. saveQrCard assembles a fixed-size vertical LinearLayout
 * holding a title, the QR bitmap and a box with the teacher name and class number. An
 * ExecutorManager task captures that view at the same 720 by 2381 size and writes the file. The
 * outcome is reported through SaveCallback from that task, and the scan broadcast follows only a
 * successful write.
 */
package com.bramevel.util.qrcodeutil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.domain.ApiEndpoints;
import com.bramevel.util.BitmapUtils;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.FileSaver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QrSaveUtil {
    /**
     * Each save reports through one of these, called from the executor task rather than from the
     * caller's thread.
     */
    public interface SaveCallback{
        void onSaveSucceeded();//保存成功
        void onSaveFailed();//保存失败
    }

    private static View createTitleView(Context context) {
        TextView titleText = new TextView(context);
        titleText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleText.setGravity(Gravity.CENTER);
        // Sizes are raw pixels (COMPLEX_UNIT_PX), matching the card's fixed pixel layout, so the
        // text does not scale with screen density.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20.0f);
        titleText.setTextColor(context.getResources().getColor(R.color.main_txt_color));
        titleText.setPadding(0,0,0,24);
        titleText.setText("手机学习助手扫描二维码即可加入班级");
        return titleText;
    }

    private static View createQrImageView(Context context,Bitmap bitmap) {
        ImageView qrImageView = new ImageView(context);
        // 340 by 340 px; the info box below uses the same width so the two line up.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(340, 340);
        qrImageView.setLayoutParams(params);
        //白色背景,由于传入的bitmap为黑白的二维图片
        qrImageView.setBackgroundColor(Color.WHITE);
        qrImageView.setImageBitmap(bitmap);
        return qrImageView;
    }


    private static View createSaveCardView(Context context,Bitmap qrBitmap,String teacherName,String classNumStr) {
        LinearLayout mainLayout = new LinearLayout(context);
        // 720 by 2381 must match the size passed to captureView in saveQrCard; the 450 px top
        // padding pushes the content down from the top of the background drawable.
        mainLayout.setLayoutParams(new LayoutParams(720, 2381));
        mainLayout.setPadding(0,450,0,0);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundResource(R.drawable.qr_save);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLayout.addView(createTitleView(context));
        mainLayout.addView(createQrImageView(context,qrBitmap));
        mainLayout.addView(createInfoView(context,teacherName,classNumStr));
        return mainLayout;
    }

    private static View createInfoView(Context context, String teacherName, String classNum) {
        LinearLayout infoLayout = new LinearLayout(context);
        // Fixed at 340 by 120 so it sits flush under the 340 px QR image.
        infoLayout.setLayoutParams(new LinearLayout.LayoutParams(340, 120));
        infoLayout.setBackgroundResource(R.color.background_fill);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setGravity(Gravity.CENTER);

        TextView teacherNameText = new TextView(context);
        teacherNameText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        teacherNameText.setTextColor(context.getResources().getColor(R.color.main_txt_color));
        teacherNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28.0f);
        teacherNameText.setText(teacherName);
        infoLayout.addView(teacherNameText);

        TextView classNumText = new TextView(context);
        classNumText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        classNumText.setTextColor(context.getResources().getColor(R.color.main_txt_color));
        classNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28.0f);
        // R.string.class_num is formatted with the class number string as its argument.
        classNumText.setText(context.getString(R.string.class_num,classNum));
        infoLayout.addView(classNumText);
        return infoLayout;
    }

    /**
     * The view tree is built on the calling thread and only captured on the executor; callback
     * must be non-null, since every outcome calls it.
     */
    public static void saveQrCard(final Context context,Bitmap qrBitmap,String teacherName,String classNumStr,final SaveCallback callback) {
        final View qrCardView = createSaveCardView(context, qrBitmap, teacherName, classNumStr);
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A null capture counts as a failure and nothing is written.
                Bitmap qrBitmap = BitmapUtils.captureView(qrCardView,720, 2381);
                if(qrBitmap == null){
                    callback.onSaveFailed();
                }else{
                    saveBitmapToFile(context,qrBitmap,callback);
                }
            }
        });
    }

    private static void saveBitmapToFile(Context context,Bitmap bitmap,SaveCallback callback) {
        // The directory is the external storage root followed by the path from
        // ApiEndpoints.getQuestionBankPath.
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ApiEndpoints.getQuestionBankPath() + File.separator;
        File dirFile = new File(savePath);
        // The mkdirs result is not checked; if the directory still does not exist,
        // FileOutputStream throws FileNotFoundException and the save is reported as failed.
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        File imageFile;
        FileOutputStream outStream;
        Date date = new Date(System.currentTimeMillis());
        // Names resolve to the second, so two saves in the same second share a name; the older
        // file is deleted first so the new one replaces it.
        String fileName = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.getDefault()).format(date) + ".png";
        String errorMsg;
        imageFile = new File(savePath , fileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            outStream = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            errorMsg = e.toString();
            Log.e("QRSaveUtil",errorMsg);
            callback.onSaveFailed();
            return;
        } catch (IOException e) {
            errorMsg = e.toString();
            Log.e("QRSaveUtil",errorMsg);
            callback.onSaveFailed();
            return;
        }
        // Success is reported before the media scan is requested.
        callback.onSaveSucceeded();
        scanMediaFile(context,imageFile);
    }

    /**
     * Asks the media scanner to index the file so gallery apps list it. On API 23 and above the
     * URI comes from Uri.fromFile; below that it comes from FileSaver.getUriForFile.
     */
    public static void scanMediaFile(Context context, File photoFile) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        Uri contentUri = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            contentUri = Uri.fromFile(photoFile);
        }else{
            contentUri = FileSaver.getUriForFile(context, photoFile);
        }
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }
}
