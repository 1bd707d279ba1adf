// Stand-in for yanzhenjie Album 1.x image picker: opens the system picker and reads back the picked images as file paths.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Album {
    private static Context sContext;

    /** 打开系统图库选图，limit>1 时允许多选；toolbarColor/statusBarColor 由系统界面决定 */
    public static void startAlbum(Activity activity, int requestCode, int limit, int toolbarColor, int statusBarColor) {
        sContext = activity.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /** 选中图片的本地路径；content:// 的图片先复制到缓存目录 */
    public static List<String> parseResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if (uri == null) continue;
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
            } else {
                paths.add(copyToCache(uri));
            }
        }
        return paths;
    }

    private static String copyToCache(Uri uri) {
        if (sContext == null) return uri.toString();
        File dir = new File(sContext.getCacheDir(), "album");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.toString().hashCode()) + ".jpg");
        try (InputStream in = sContext.getContentResolver().openInputStream(uri);
             FileOutputStream fos = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) fos.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return uri.toString();
        }
    }
}
