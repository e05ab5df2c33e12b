/*
 * Downloads the update APK on a worker thread into a temporary file, resuming from the byte count
 * stored in UpdateDataStore. It reports to the UI through updater.messageHandler with what codes 0
 * to 4. The expected checksum comes from updater.statusText and the expected byte total from
 * remoteVersion.getLoginTime(). A file already on disk that matches is installed or recorded
 * without any download. Update level 3 stores the finished APK path in the data store instead of
 * sending the finish message, and levels 2 and 3 send no progress messages; when
 * updater.autoInstall is set, separate threads report start, completion and failure to the server.
 */
package com.garriro.moto.base;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import com.garriro.moto.data.UpdateDataStore;
import com.gmogame.pay.SdkUtil;

/**
 * APK下载线程
 * 
 * 
 */
class ApkDownloadRunnable implements Runnable {
    /**
     * 拥有者
     */
    final UpdateManager updater;

    /**
     * 构造方法注入依赖
     */
    ApkDownloadRunnable(UpdateManager manager) {
        updater = manager;
    }

    /*
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        try {
            // 更新下载状态
            UpdateDataStore ds = UpdateDataStore.getInstance(updater.context);
            // Resets the stored cancel flag at the start of every run.
            ds.setCancelled(false);
            // 获取APK名称
            String apkName = updater.newVersionDesc + ".apk";
            // 变量用于存储未下载完成的apk文件名称
            String updateTempName = updater.newVersionDesc + ".tmp";
            // 获取APK文件存储目录
            updater.apkDir = SdkUtil.getStorageDir(8 * 1024 * 1024);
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
            updater.apkPath = updater.apkDir + "/" + apkName;
            // 设置用于存储未下载完成的apk文件的全路径
            updater.updateSummary = updater.apkDir + "/" + updateTempName;
            // 若APK存储路径为空时, 发送消息（0） 给UI线程，并退出
            if (!StringUtils.isEmpty(updater.apkPath)) {
                // 创建新的APK文件
                File apkFile = new File(updater.apkPath);
                // 若该文件已存在，校验MD5
                if (apkFile.exists()) {
                	// A file whose MD5 equals statusText needs no download; levels 2, 3 and 4
                	// leave the download dialog open here, and every other level closes it.
                	if(updater.statusText.equalsIgnoreCase(FileUtil.md5OfFile(apkFile))&&updater.updateLevel!=3
                	&&updater.updateLevel!=4&&updater.updateLevel!=2){
                		updater.downloadDialog.dismiss();
                	}
                	// With a matching checksum, every level except 3 goes straight to
                	// installation, while level 3 only records the file path; a mismatch falls
                	// through to deletion and a fresh download.
                	if(updater.statusText.equalsIgnoreCase(FileUtil.md5OfFile(apkFile))&&updater.updateLevel!=3){
                		updater.installApk();
                		
                		return;
                	}else if(updater.statusText.equalsIgnoreCase(FileUtil.md5OfFile(apkFile))&&updater.updateLevel==3){
                    	UpdateDataStore.getInstance(updater.context).setApkFile(apkFile.getPath());
                    	return;
                    }
                	
                    // 校验不通过，删除旧文件后下载新版本
                    apkFile.delete();
                }
                //是否为静默下载的情况，是则通知平台静默下载文件开始下载
                if(updater.autoInstall){
                	// The start report runs on its own thread, so its network call does not hold
                	// up the download.
                	new DownloadStartReportThread(this).start();
                }
                // 创建临时文件
                File tmpFile = new File(updater.updateSummary);
                // 若该临时文件存在，则继续下载，否则重新下载
                long fileSize = 0L;
                // The saved size from the data store is compared with the expected total. A larger
                // size restarts from zero. An equal size with a matching checksum and a successful
                // rename finishes without any network call. A smaller size becomes the resume
                // point.
                if (tmpFile.exists()) {
                    fileSize = ds.getDownSize();
                    if (fileSize > updater.remoteVersion.getLoginTime()) {
                        tmpFile.delete();
                        tmpFile = new File(updater.updateSummary);
                        // 临时文件已删除，从头开始下载
                        fileSize = 0L;
                    } else if (fileSize == updater.remoteVersion.getLoginTime()
                    		&&updater.statusText.equalsIgnoreCase(FileUtil.md5OfFile(tmpFile))
                    		&&tmpFile.renameTo(apkFile)) {
                        if (updater.updateLevel == 3) {
                        	UpdateDataStore.getInstance(updater.context).setApkFile(apkFile.getPath());
                        } else {
                            // 向UIHandler发送 2 下载完毕的信息
                            updater.messageHandler.sendEmptyMessage(2);
                        }
                    	
                        return;
                    }
                }
                // 建立网络连接
                URL conurl = new URL(updater.downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) conurl.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(30000);
                // Example: a total of 1000000 and a saved size of 400000 give the header
                // bytes=400000-1000000, and the file write below resumes at offset 400000.
                if (fileSize > 0) {
                    // 设置断点续传的开始位置，从已下载的位置继续下载
                    conn.setRequestProperty("Range", "bytes=" + fileSize + "-" + updater.remoteVersion.getLoginTime());
                }
                // 建立网络连接
                conn.connect();
               
                int totalSize = conn.getContentLength();
                // 通过输入流，连接输入对应的输出文件
                RandomAccessFile output = new RandomAccessFile(tmpFile, "rwd");
                // 从已下载的位置继续写入
                if (fileSize > 0) {
                    // Seeking keeps the bytes already on disk, so the ranged response is written
                    // after them.
                    output.seek(fileSize);
                }
                InputStream input = conn.getInputStream();

                // Sizes are shown in MB with two decimals; for example, 5242880 bytes gives
                // 5.00MB.
                DecimalFormat fmt = new DecimalFormat("0.00");
                // 获得网络Apk文件大小的信息， 换算成MB
                updater.totalSizeText = fmt.format(updater.remoteVersion.getLoginTime() / 1024f / 1024f) + "MB";

                // 下载定义的buffer类型的缓冲区，
                byte buffer[] = new byte[1024];
                // 读取数据的长度
                int readSize = 0;
                // 读取已经下载的数据的长度
                long downSize = fileSize;
                // Reads 1024-byte chunks until read returns no data or downloadCancelled is set
                // elsewhere; a cancel leaves the temp file and the saved size in place for a later
                // resume.
                do {
                    // 读取下一段数据
                    readSize = input.read(buffer);
                    // downSize starts at the resume offset, so progress counts the bytes already
                    // on disk; for example, 400000 + 1024 of 1000000 gives downloadProgress 40.
                    downSize += readSize;
                    // 已下载的大小
                    updater.downloadedSizeText = fmt.format(downSize / 1024f / 1024f) + "MB";
                    // 设置下载进度 以百分比的形式
                    updater.downloadProgress = (int) (((float) downSize / updater.remoteVersion.getLoginTime()) * 100);
                    // 若为静默升级，则不执行发送更新进度的通知
                    if (updater.updateLevel != 2 && updater.updateLevel != 3) {
                        updater.messageHandler.sendEmptyMessage(1);
                    }
                    // 没有更多数据，下载结束
                    if (readSize <= 0) {
                    	//是否为静默升级的情况，是则通知平台静默下载完成
                    	if(updater.autoInstall){
                    		new DownloadCompleteReportThread(this).start();
                    	}
                        // 当真正文件已经下载完毕， 则重命名该apk文件的名称
                        if (tmpFile.renameTo(apkFile)) {
                            // Reached only after the temp file was renamed to the APK name; level
                            // 3 only saves the path, other levels send message 2, and a failed
                            // rename sends no finish message.
                            if (updater.updateLevel == 3) {
                            	UpdateDataStore.getInstance(updater.context).setApkFile(apkFile.getPath());
                            } else {
                                // 向UIHandler发送 2 下载完毕的信息
                                updater.messageHandler.sendEmptyMessage(2);
                            }
                        }
                        break;
                    }
                    // 每次下载完一段数据以后持久化
                    ds.setDownSize(downSize);
                    // 把数据写入输出文件的存储流
                    output.write(buffer, 0, readSize);
                } while (!updater.downloadCancelled);
                // 关闭数据写入流
                output.close();
                // 关闭网络输入流
                input.close();
            } else {
                // 向UIHandler发送 0 SDCard存储APK文件路径错误的信息
                updater.messageHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
        	// Any exception, from the network or from file access, ends the run here: silent
        	// downloads report failure to the server, and the UI receives message 3.
        	if(updater.autoInstall){
            	new DownloadFailReportThread(this).start();
            }
        	
            updater.messageHandler.sendEmptyMessage(3);
            e.printStackTrace();
            UpdateManager.log.error(e);
        }
    }
}
