package com.pritania.app.products.certificate;

import java.io.File;

/**
 * 图片下载后的回调接口
 */

public interface ImageDownLoadCallBack {
    /**
     * 当文件下载成功时调用
     *
     * @param file 保存到本地的文件
     */
    void onDownLoadSuccess(File file);
    /**
     * 当文件下载出现错误时调用
     *
     */
    void onDownLoadFailed(String s);
}
