package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：代理点订单（FtxApi agent/shoporder）。No screen reads its fields.
 */
public class AgentShopOrder implements Serializable {
}
