package com.solnelix.ftx.models;

/**
 * 描述：订单提交结果（order/submit, recharge/submit），与 OrderSubmit 相同。
 */
public class FtxOrderSubmit extends OrderSubmit {
}
