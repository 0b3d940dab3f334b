package com.solnelix.ftx.models;

import java.io.Serializable;

/**
 * 描述：代理点审核订单（FtxApi agent/orderlist）。No screen reads its fields.
 */
public class AgentShopAuditOrder implements Serializable {
}
