package com.solnelix.ftx.models;

/**
 * 描述：文件上传结果（file/upload），与 File 相同。
 */
public class FtxFileInfo extends File {
}
