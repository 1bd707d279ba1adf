/*
 * Builder for download tasks: each setter returns the builder so calls can be chained, and
 * create() produces the DownloadThreadImpl.
 */
package com.valravel.updatelibrary.nozzle;

import com.valravel.updatelibrary.download.DownloadThreadImpl;

import java.io.File;

public interface FactoryImpl {

    public FactoryImpl setUrl(String url);

    public FactoryImpl setFileName(String fileName);

    public FactoryImpl setDownloadFile(File file);

    public FactoryImpl setDownloadCallback(Callback callback);

    public DownloadThreadImpl create();

}
