/*
 * Application subclass that runs one-time setup when the process starts and keeps a static
 * reference to itself for code without a Context. It also builds, and creates if needed, folders
 * for album, image, video, download, screenshot and audio files. getAlbumDir relies on that static
 * reference, so it works only after onCreate has run.
 */
package com.allalor.rthree;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.allalor.rthree.ad.AdConfig;
import com.allalor.rthree.util.RxHttpManager;
import com.allalor.rthree.util.SQLdm;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.FileUtils;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {
    /**
     * Set only in onCreate, so it stays null until the application object is created; static
     * callers such as getAlbumDir depend on that having happened.
     */
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other setup steps, so they and any static helper already see a
        // non-null instance.
        context = this;
        XXPermissions.setScopedStorage(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        RxHttpManager.init(this);
        new SQLdm().openDatabase(context);
        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the time the setup in onCreate runs.
        MultiDex.install(this);
    }
    /**
     * 获取apk的文件根目录下相册缓存文件路径
     *
     * @return 取的路径, 包含最后的斜杠
     */
    public static String getAlbumDir() {
        // Private app storage, needing no permission; the result ends with a slash, e.g.
        // <filesDir>/album/, so callers can append a file name directly.
        String path = context.getFilesDir() + "/album/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }
    public String getImgPath() {
        // Public Pictures folder plus the app name, without a trailing slash, unlike getAlbumDir.
        String imgPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(imgPath));
        return imgPath;
    }
    public  String getVideoPath(){
        String videoPath =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                +"/"+getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(videoPath));
        return videoPath;
    }
    public  String getDownloadPath(){
        String downloadPath =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                +"/"+getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(downloadPath));
        return downloadPath;
    }
    public String getSystemScreenshotPath(int type){
        // A type of 1 selects DCIM/Screenshots; any other value, e.g. 0, selects
        // Pictures/Screenshots.
        String path=Environment.getExternalStoragePublicDirectory(
                type==1?Environment.DIRECTORY_DCIM:Environment.DIRECTORY_PICTURES)
                .getAbsolutePath()+"/Screenshots";
        System.out.println("getSystemScreenshotPath: "+path);
        FileUtils.createFolder(path);
        return path;
    }
    public  String getAudioPath1(){
        // App-specific external folder named ringtones, with a slash appended, unlike
        // getAudioPath, which returns a public Music subfolder without one.
        return getExternalFilesDir("ringtones").getPath()+"/";
    }
    public  String getAudioPath(){
        String audioPath =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath()
                +"/"+getText(R.string.app_name);
        FileUtils.createFolder(audioPath);
        return audioPath;
    }
}
