package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：评论管理列表项（FtxApi shop/commentmanager）。No screen reads its fields.
 */
public class CommentIntro implements Serializable {
}
