/*
 * Utility methods for UI code: number formatting for counters, a reversible text escape for
 * characters outside the Basic Multilingual Plane, image downscaling into a cache folder, cache
 * cleanup, a shared click throttle, and reflective resizing of tab views. The image path runs
 * getSmallBitmapFilepath, then calculateInSampleSize, then saveMyBitmap. saveMyBitmap,
 * deleteCacheFile and delete all work under the same "utv1" subfolder of PathUtil.getStoragePath.
 * emojiConvert1 and emojiRecovery2 are inverses that share the star-bracket marker, so changing
 * the marker in one means changing it in the other. The only mutable shared state is the static
 * lastClickTime used by isFastClick.
 */
package com.component.component_common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * 将大数字转化为1.2K+等这种形式
     *
     * @param totalCount
     * @return
     */
    public static String formatTotalCount(String totalCount) {
        // Null or empty input gives "" rather than "0"; any other text that is not an int makes
        // Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(totalCount)) {
            return "";
        }

        int count = Integer.parseInt(totalCount);
        // Negative numbers also take this branch and come back unchanged.
        if (count < 1000) {
            return String.valueOf(count);
        }

        // Integer division keeps only the thousands and the hundreds digit: 1234 gives 1 and 2, so
        // "1.2K+". 1999 gives "1.9K+" because nothing rounds up, and 25000 gives "25.0K+".
        int intPart = count / 1000;
        int decimalPart = count % 1000 / 100;
        return intPart + "." + decimalPart + "K+";
    }

    /**
     * 格式化未读消息数量
     *
     * 数<=99，内容为相应数字；
     * 数>99，内容为99+；
     * @param unreadcount 未读消息数量
     * @return 数量大于99则返回99+
     */
    public static String formatUnreadMsgCount(String unreadcount) {
        // Null or empty gives ""; non-numeric text throws NumberFormatException from parseInt.
        if (TextUtils.isEmpty(unreadcount)){
            return "";
        }

        int unReadmsgCount = Integer.parseInt(unreadcount);
        // 100 returns "99+", while 99 returns "99".
        if (unReadmsgCount > 99){
            return "99+";
        } else {
            return String.valueOf(unReadmsgCount);
        }
    }

    /**
     * 把表情等特殊类型的UNICODE字符转成URL编码的文本存储，IOS和安卓间交互以后再还原
     */
    public static String emojiConvert1(String str) {
        // The character class matches supplementary code points and lone surrogates, and the "+"
        // makes a whole run of such characters one match, encoded as one unit.
        Pattern emoji = Pattern.compile("([\\x{10000}-\\x{10ffff}\ud800-\udfff]+)");
        Matcher matcher = emoji.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            try {
                // URLEncoder output uses only letters, digits, '%', '+' and ".-*_", none of which
                // is '$' or '\', so appendReplacement never reads it as a group reference. UTF-8
                // is a charset every Java platform must support, so the catch is not reached in
                // practice.
                matcher.appendReplacement(sb, "<\u2606>" + URLEncoder.encode(matcher.group(1), "UTF-8") + "<\u2606>");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Copies the text after the last match; input with no match comes back unchanged.
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static String emojiRecovery2(String str) {
        // The reluctant ".*?" closes each group at the nearest following marker, so several
        // encoded runs in one string are restored one by one.
        String patternString = "<\u2606>(.*?)<\u2606>";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            try {
                // URLDecoder also turns '+' into a space and throws IllegalArgumentException on a
                // malformed '%' escape inside the markers.
                matcher.appendReplacement(sb, URLDecoder.decode(matcher.group(1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 1.把图片等比例缩小成指定大小,不旋转图片
     *
     * @param filePath
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static String getSmallBitmapFilepath(Context context, String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, so calculateInSampleSize can see the
        // source size without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset before the second pass; otherwise decodeFile returns no bitmap and the
        // method returns null.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // Null when the file is missing or cannot be decoded as an image.
        if (bitmap == null) {
            return null;
        }
        String fileExtention;
        // The name is the current time in milliseconds plus a .png extension that matches the
        // saved data.
        if (filePath.endsWith(".gif")) {
            fileExtention = System.currentTimeMillis() + ".png";
        } else {
            fileExtention = System.currentTimeMillis() + ".png";
        }

        // Returns the full saved path, or null if saveMyBitmap fails.
        return saveMyBitmap(context, fileExtention, bitmap);
    }


    //计算图片的缩放值
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // These sizes come from the bounds-only decode done by the caller.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Images no larger than the request on both sides keep a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Example: a 4000x3000 image with a 1000x1000 request gives width ratio 4 and height
            // ratio 3, and the smaller, 3, is used. Because the ratios are rounded, 1400/1000
            // rounds to 1 and no reduction happens.
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * 保存方法
     */
    public static String saveMyBitmap(Context context, String fileNameStr, Bitmap bitmap) {
        // A null context makes getStoragePath return "", so the folder becomes "/utv1/" at the
        // filesystem root.
        String path = PathUtil.getStoragePath(context) + "/utv1/";
        String filepath = path + fileNameStr;

        File destDir = new File(path);
        if (!destDir.exists()) {
            // mkdir creates only the last level, so this relies on the base directory from
            // getStoragePath already existing.
            destDir.mkdir();
        }

        File file = new File(filepath);
        try {
            // createNewFile returns false for an existing file, and the stream then truncates it.
            // Two saves in the same millisecond get the same name, and the later one overwrites
            // the earlier.
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            try {
                // The data is always PNG. PNG is lossless, so the quality argument 100 has no effect.
                // compress reports a failed write only through its result.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
                    throw new IOException("bitmap not written: " + filepath);
                }
                fOut.flush();
            } finally {
                // Closing in finally also runs when compress fails, so the stream is closed before
                // the catch deletes the file.
                fOut.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed save leaves no partial file and yields null, as getSmallBitmapFilepath does.
            file.delete();
            return null;
        }
        return filepath;
    }

    /**
     * 删除utv1中的文件
     *
     * @param context
     */
    public static void deleteCacheFile(Context context) {
        // Removes the whole utv1 folder, the folder itself included; the next saveMyBitmap call
        // creates it again.
        File file = new File(PathUtil.getStoragePath(context) + "/utv1/");
        if (file.exists()) {
            RecursionDeleteFile(file);
        }
    }

    public static void RecursionDeleteFile(File file) {
        // A path that does not exist is neither a file nor a directory, so nothing happens.
        // Results of delete are ignored throughout.
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFileList = file.listFiles();
            // listFiles returns null on an I/O error; the single delete attempt that follows then
            // fails if the directory still has entries.
            if (childFileList == null || childFileList.length == 0) {
                file.delete();
                return;
            }
            for (File childFile : childFileList) {
                RecursionDeleteFile(childFile);
            }
            // Children go first because File.delete does not remove a directory that still has
            // entries.
            file.delete();
        }
    }

    /**
     * 删除单个文件
     *
     * @param context
     * @param fileNameStr
     * @return
     */
    public static boolean delete(Context context, String fileNameStr) {
        // Takes only a name relative to utv1, not the full path that saveMyBitmap returns.
        File file = new File(PathUtil.getStoragePath(context) + "/utv1/" + fileNameStr);
        // Missing paths and directories both return false.
        if (file.exists() && !file.isDirectory()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 判断是否快速点击
     *
     * @return true为快速点击，false为非快速点击
     */
    public static long lastClickTime;

    /**
     * lastClickTime starts at 0, so the first call returns false. The timestamp moves only on a
     * slow click, so taps at 0, 300 and 600 ms return false, true and false, because 600 is at
     * least 500 after the last accepted tap. The lock makes the read and write one step. The state
     * is shared by every caller.
     */
    public static boolean isFastClick() {
        synchronized (CommonUtils.class) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastClickTime >= 500) {
                lastClickTime = currentTimeMillis;
                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * 设置tablayout的宽度和边距
     *
     * @param tabLayout
     * @param leftDip
     * @param rightDip
     */
    // 反射来修改下划线的宽度
    public static void setTabLayoutWidth(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // The private field name comes from the Material library. A missing field throws
            // NoSuchFieldException, which is caught and leaves the remaining tabs unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            } else {
                tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            }

            // Needed because the strip field is private to TabLayout.
            tabStrip.setAccessible(true);
            LinearLayout llTab = null;
            try {
                // The indicator strip is the LinearLayout holding one child view per tab, and the
                // loop resizes each of them.
                llTab = (LinearLayout) tabStrip.get(tabLayout);
                int left = leftDip;
                int right = rightDip;
                for (int i = 0; i < llTab.getChildCount(); i++) {
                    View child = llTab.getChildAt(i);

                    Field mTextView = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mTextView = child.getClass().getDeclaredField("textView");
                    } else {
                        mTextView = child.getClass().getDeclaredField("textView");
                    }
                    mTextView.setAccessible(true);
                    TextView mTextView_ = (TextView) mTextView.get(child);
                    // Padding is cleared so the tab's width equals its text width.
                    child.setPadding(0, 0, 0, 0);

                    int width = mTextView_.getWidth();
                    if (width == 0) {
                        // measure(0, 0) passes a spec of size 0 in UNSPECIFIED mode, which yields
                        // the text's natural width when it has not been laid out yet.
                        mTextView_.measure(0, 0);
                        width = mTextView_.getMeasuredWidth();
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                    params.width = width;
                    // Layout margins are in pixels, and leftDip and rightDip are written here
                    // unchanged.
                    params.leftMargin = left;
                    params.rightMargin = right;
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

}
