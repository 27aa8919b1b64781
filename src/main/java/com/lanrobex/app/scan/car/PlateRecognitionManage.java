/*
 * Manages a single native plate recognizer whose handle lives in the static field handle, where 0
 * means none is loaded. initPlate checks that plate scanning is allowed and that the login has the
 * licenseplate module, makes sure the pr model directory exists (starting CopyFileService when it
 * does not), and then loads the recognizer after a delay if the model file is present. simpleRecog
 * scales a Bitmap into an OpenCV Mat and passes its native address with the handle to
 * PlateRecognition. releasePlateRecognizer frees the handle and bumps releaseCount so that a
 * pending delayed load is dropped. The public methods lock the singleton, so a release cannot run
 * during a recognition.
 */
package com.lanrobex.app.scan.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.HandlerUtils;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.modulebase.utils.LogUtils;

import java.io.File;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 *  车牌识别管理类
 */
public class PlateRecognitionManage {

    // 识别器句柄, 0 表示未初始化
    public static long handle ;


    private static PlateRecognitionManage instance = new PlateRecognitionManage();

    // 每次 releasePlateRecognizer 递增, 延迟初始化据此判断是否已被释放
    private int releaseCount;

    public static synchronized PlateRecognitionManage getInstance() {
        if (null == instance) {
            instance = new PlateRecognitionManage();
        }
        return instance;
    }



    /**
     * Returns without doing anything if scanning is disabled, a recognizer is already loaded, or
     * the login lacks the licenseplate module. Otherwise the load happens later on a handler, so
     * isInitPlateRecognizer stays false until the delayed task has run.
     */
    public synchronized void initPlate(Context context) {


        if (!GeneralUtils.canUsePlateScan()) {
            return ;
        }


        if (handle != 0L) {
            return ;
        }

        // 判断 是否具有 车牌功能
        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        if (null == loginInfo || !loginInfo.getSoftModuleJson().contains("app.consume.licenseplate")) {
            return ;
        }
        // 获取文件 的绝对路径
        final String innerFilePath = context.getFilesDir().getAbsolutePath();
        File prFile = new File(innerFilePath + "/pr");
        int postTime;
        // An existing pr directory is probed after 10 ms. A missing one is created,
        // CopyFileService is started, and the probe waits 5000 ms. Only one probe is scheduled, so
        // if the model is still absent then, nothing is loaded until initPlate is called again.
        if (prFile.exists()) {
            LogUtils.i("  文件目录 : " + prFile.getPath() + "  存在 ");
            postTime = 10;
        } else {
            LogUtils.v("  文件目录 : " + prFile.getPath() + "  不存在  开始拷贝");
            prFile.mkdir();
            postTime = 5000;
            Intent intent = new Intent(context, CopyFileService.class);
            intent.putExtra("test", "hello");
            context.startService(intent);
        }


        // 延迟检测模型文件, 存在时再初始化识别器
        final int generation = releaseCount;
        // The context is cast to Activity, so initPlate must be given an Activity.
        HandlerUtils.HandlerHolder handlerHolder = new HandlerUtils.HandlerHolder((Activity) context);
        handlerHolder.postDelayed(new Runnable() {
            @Override
            public void run() {
                String tempPathCaffe = innerFilePath + "/pr" + "/" + "SegmenationFree-Inception.caffemodel";
                LogUtils.d(" 探测文件 :" + tempPathCaffe);
                File tempFile = new File(tempPathCaffe);
                // Only the segmentation-free caffemodel is checked; the other eight paths used by
                // initRecognizer are not.
                if (tempFile.exists()) {
                    LogUtils.v(" 文件存在 ");
                    synchronized (PlateRecognitionManage.this) {
                        if (generation == releaseCount && handle == 0L) {
                            initRecognizer(context) ;
                        }
                    }
                } else {
                    LogUtils.v(" 文件不存在 ");
                }
            }
        }, postTime);

    }


    /**
     * Builds the nine model paths under files/pr and stores the handle returned by
     * InitPlateRecognizer. It is only called while the monitor is held.
     */
    private void initRecognizer(Context context) {

        String roootPath=context.getFilesDir().getAbsolutePath();

        File file = new File(roootPath + "/pr");

        String abolutePath = file.getAbsolutePath();

        LogUtils.i("现在新的位置: " + abolutePath);


        String cascade_filename=abolutePath+ File.separator+ "cascade.xml";
        String finemapping_prototxt=abolutePath+ File.separator+ "HorizonalFinemapping.prototxt";
        String finemapping_caffemodel=abolutePath+ File.separator+ "HorizonalFinemapping.caffemodel";
        String segmentation_prototxt=abolutePath+ File.separator+ "Segmentation.prototxt";
        String segmentation_caffemodel=abolutePath+ File.separator+ "Segmentation.caffemodel";
        String character_prototxt=abolutePath+ File.separator+ "CharacterRecognization.prototxt";
        String character_caffemodel=abolutePath+ File.separator+ "CharacterRecognization.caffemodel";
        String segmentationfree_prototxt=abolutePath+ File.separator+ "SegmenationFree-Inception.prototxt";
        String segmentationfree_caffemodel=abolutePath+ File.separator+ "SegmenationFree-Inception.caffemodel";

        LogUtils.v(" cascade_filename: "+ cascade_filename );
        LogUtils.v(" finemapping_prototxt: "+ finemapping_prototxt );
        LogUtils.v(" finemapping_caffemodel: "+ finemapping_caffemodel );
        LogUtils.v(" segmentation_prototxt: "+ segmentation_prototxt );
        LogUtils.v(" segmentation_caffemodel: "+ segmentation_caffemodel );
        LogUtils.v(" character_prototxt: "+ character_prototxt );
        LogUtils.v(" character_caffemodel: "+ character_caffemodel );
        LogUtils.v(" segmentationfree_prototxt: "+ segmentationfree_prototxt );
        LogUtils.v(" segmentationfree_caffemodel: "+ segmentationfree_caffemodel );

        handle =  PlateRecognition.InitPlateRecognizer(cascade_filename,finemapping_prototxt,finemapping_caffemodel,
                segmentation_prototxt,segmentation_caffemodel,character_prototxt,character_caffemodel,segmentationfree_prototxt,
                segmentationfree_caffemodel);
        LogUtils.f("Plate-", "  初始化handle ：" + handle );
    }

    public synchronized boolean isInitPlateRecognizer() {
        return handle != 0;
    }

    /**
     * releaseCount is incremented even when nothing is loaded, because that increment is what
     * cancels a pending delayed load. handle is zeroed before the native release is called.
     */
    public synchronized void releasePlateRecognizer() {
        releaseCount++;
        if (handle != 0L) {
            long temp = handle;
            handle = 0L;
            PlateRecognition.ReleasePlateRecognizer(temp);
            LogUtils.f("Plate-", "  销毁 ");
        }
    }

    /**
     * Returns null when no recognizer is loaded. scales is in tenths: scales 5 gives a factor of
     * 0.5, so a 1280x720 bitmap is resized to 640x360 before recognition.
     */
    public synchronized PlateInfo simpleRecog(Bitmap data, int scales) {
        if (handle == 0L) {
            LogUtils.f("Plate-", "  没有初始化 ");
            return null;
        }

        float scalesX = (float) scales / 10f;


        {
            Mat dst = new Mat(data.getWidth(), data.getHeight(), CvType.CV_8UC4);

            float interWidth = data.getWidth() * scalesX;
            float interHeight = data.getHeight() * scalesX;
            // 物理尺寸
            Size size = new Size(interWidth, interHeight);
            Utils.bitmapToMat(data, dst);
            // 按比例缩放
            Imgproc.resize(dst, dst, size);

            System.currentTimeMillis();
            if (!isInitPlateRecognizer()) {
                dst.release();
                return null ;
            }
            // The Mat is passed by native address, so it must stay alive until the call returns.
            // It is released right afterwards.
            PlateInfo info = PlateRecognition.PlateInfoRecognization(dst.getNativeObjAddr(), handle);
            dst.release();
            return info;
        }
    }

}
