/*
 * Downloads an arbitrary file from a given URL into the shared storage directory, always starting
 * from zero, and sends progress to the UI through updater.messageHandler. The file name and
 * extension come from the URL. A temporary file receives the data and is renamed once the stream
 * ends. An APK URL ends with message 2, while any other file posts DownloadFinishRunnable to close
 * the dialog and show a toast. Unlike ApkDownloadRunnable, it keeps no resume state and sends
 * progress whatever the update level.
 */
package com.garriro.moto.base;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import com.gmogame.pay.SdkUtil;

/**
 * APK文件下载线程
 * 
 * 
 */
class ApkFileDownloadThread extends Thread {
    /**
     * 拥有者
     */
    final UpdateManager updater;

    /**
     * 下载地址
     */
    private final String url;

    /**
     * 构造方法注入依赖
     */
    ApkFileDownloadThread(UpdateManager manager, String specifiedUrl) {
        updater = manager;
        url = specifiedUrl;
    }

    /*
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        try {
            // 根据下载地址截取文件名称
            updater.newVersionDesc = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
            // 变量用于存储下载文件的后缀名
            String extName = url.substring(url.lastIndexOf("."), url.length());
            // 变量用于存储apk文件名
            String newApkName = updater.newVersionDesc + extName;
            // 变量用于存储未下载完成的apk文件名称
            String updateTempName = updater.newVersionDesc + ".tmp";
            // 获取APK文件存储目录
            updater.apkDir = SdkUtil.getStorageDir(2 * 1024 * 1024);
            // 若下载目录为空时，发送错误信息给UI线程结束，并退出
            if (StringUtils.isEmpty(updater.apkDir)) {
                // 向UIHandler发送 4 SDCard不可用的信息
                updater.messageHandler.sendEmptyMessage(4);
                return;
            } else {
                // 创建文件下载目录
                File dir = new File(updater.apkDir);
                // 若下载目录不存在,创建目录
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
            // 设置用于存储下载完成的apk文件的全路径
            updater.apkPath = updater.apkDir + "/" + newApkName;
            // 设置用于存储未下载完成的apk文件的全路径
            updater.updateSummary = updater.apkDir + "/" + updateTempName;
            // 若APK存储路径为空时, 发送消息（0） 给UI线程，并退出
            if (StringUtils.isEmpty(updater.apkPath)) {
                // 向UIHandler发送 0 SDCard存储APK文件路径错误的信息
                updater.messageHandler.sendEmptyMessage(0);
                return;
            }
            // 创建新的APK文件
            File apkFile = new File(updater.apkPath);
            // 1、若该文件存在，删除该文件
            if (apkFile.exists()) {
                // Any earlier file of the same name is removed, so each run fetches the whole file
                // again.
                apkFile.delete();
            }
            // 创建临时文件
            File tmpFile = new File(updater.updateSummary);
            // 2、若该临时文件存在， 删除该文件，并重新创建
            if (tmpFile.exists()) {
                // A leftover temp file is discarded too, so writing starts at offset 0.
                tmpFile.delete();
                tmpFile = new File(updater.updateSummary);
            }

            // 建立网络连接
            URL conurl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) conurl.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(30000);
            int fileSize = 0;
            if (fileSize > 0) {
                // 设置断点续传的范围
                conn.setRequestProperty("Range", "bytes=" + 0 + "-" + conn.getContentLength());
            }
            // 建立网络连接
            conn.connect();
            int totalSize = conn.getContentLength();

            // Mode rwd writes each chunk's content to storage synchronously.
            RandomAccessFile output = new RandomAccessFile(tmpFile, "rwd");
            InputStream input = conn.getInputStream();
            // For example, a content length of 3145728 bytes is shown as 3.00MB.
            DecimalFormat fmt = new DecimalFormat("0.00");
            // 获得网络文件大小的信息， 换算成MB
            updater.totalSizeText = fmt.format(conn.getContentLength() / 1024f / 1024f) + "MB";

            // 下载定义的buffer类型的缓冲区，
            byte buffer[] = new byte[1024];
            // 读取数据的长度
            int readSize = 0;
            // 读取已经下载的数据的长度
            long downSize = 0;
            do {
                // 读取下一段数据
                readSize = input.read(buffer);
                downSize += readSize;
                // 已下载的大小
                updater.downloadedSizeText = fmt.format(downSize / 1024f / 1024f) + "MB";
                // 设置下载进度 以百分比的形式
                updater.downloadProgress = (int) (((float) downSize / conn.getContentLength()) * 100);
                // A progress message goes out after every 1024-byte chunk; downloadProgress is
                // downSize over the content length, so 1048576 of 4194304 gives 25.
                updater.messageHandler.sendEmptyMessage(1);
                // 没有更多数据，下载结束
                if (readSize <= 0) {
                    // 当真正文件已经下载完毕， 则重命名该apk文件的名称
                    if (tmpFile.renameTo(apkFile)) {
                        // indexOf greater than 0 matches .apk anywhere after the first character,
                        // not only as the extension; such downloads end with message 2.
                        if (url.indexOf(".apk") > 0) {
                            updater.messageHandler.sendEmptyMessage(2);
                        } else {
                            // The finish step is posted to the handler, so the dialog and toast
                            // are handled on that handler's thread.
                            updater.messageHandler.post(new DownloadFinishRunnable(this));

                        }
                    }
                    break;
                }
                // 把数据写入输出文件的存储流
                output.write(buffer, 0, readSize);
            } while (!updater.downloadCancelled);
            // 关闭数据写入流
            output.close();
            // 关闭网络输入流
            input.close();
        } catch (Exception e) {
            // Any failure, including a URL without a usable file name, sends message 3 and leaves
            // the temp file as it was.
            e.printStackTrace();
            updater.messageHandler.sendEmptyMessage(3);
            UpdateManager.log.error(e);
        }
    }
}
