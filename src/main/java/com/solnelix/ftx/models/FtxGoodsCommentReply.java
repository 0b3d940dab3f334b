package com.solnelix.ftx.models;

public class FtxGoodsCommentReply{
}
