package com.valravel.updatelibrary.download;

import android.content.Context;
import android.os.Environment;

import com.valravel.updatelibrary.nozzle.Callback;
import com.valravel.updatelibrary.nozzle.FactoryImpl;

import java.io.File;

/**
 * 构建下载线程：文件默认存到应用外部存储的 Download 目录，文件名取自 url
 */
public class FileDownloadBuilder implements FactoryImpl {

    public enum File_Type {
        APK(".apk");

        private final String suffix;

        File_Type(String suffix) {
            this.suffix = suffix;
        }
    }

    private final File_Type mFileType;
    private final Context mContext;
    private String mUrl;
    private String mFileName;
    private File mFile;
    private Callback mCallback;

    public FileDownloadBuilder(File_Type fileType, Context context) {
        this.mFileType = fileType;
        this.mContext = context;
    }

    @Override
    public FactoryImpl setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    @Override
    public FactoryImpl setFileName(String fileName) {
        this.mFileName = fileName;
        return this;
    }

    @Override
    public FactoryImpl setDownloadFile(File file) {
        this.mFile = file;
        return this;
    }

    @Override
    public FactoryImpl setDownloadCallback(Callback callback) {
        this.mCallback = callback;
        return this;
    }

    @Override
    public DownloadThreadImpl create() {
        File file = mFile;
        if (file == null) {
            String name = mFileName;
            if (name == null) {
                String path = mUrl.split("\\?")[0];
                name = path.substring(path.lastIndexOf('/') + 1);
            }
            if (!name.endsWith(mFileType.suffix)) name += mFileType.suffix;
            file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        }
        return new DownloadThreadImpl(mUrl, file, mCallback);
    }
}
