package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：秒杀列表项（seckill/list）。No screen reads its fields.
 */
public class FtxSeckillBean implements Serializable {
}
