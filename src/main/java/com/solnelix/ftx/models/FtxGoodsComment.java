package com.solnelix.ftx.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FtxGoodsComment implements Serializable {
    private ArrayList<FtxGoodsCommentReply> reply;

}
