/*
 * Serializable checkout calculation. It holds totals, caps and discounts for the cash, fu and
 * point amounts, a per-goods list of GoodsBean amounts, and an auto-cancel time string. Besides
 * getters and setters, getDisplayAmount builds the price text from pay_amount, max_fu and
 * max_point, leaving out any value that is not above zero.
 */
package com.solnelix.ftx.models;

import com.solnelix.ftx.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class FtxCartCalculate implements Serializable {
    private float total_amount;
    private float total_goods_amount;
    private float total_ship_fee;
    private float max_fu;
    private float max_point;
    private float fu;
    private float point;
    private float cloud_point;
    private float fu_discount;
    private float point_discount;
    private float goods_pay_amount;
    private float pay_amount;
    private float fu_quantity;
    private float point_quantity;
    /**
     * Held as a String, so callers must parse it if they need a number.
     */
    private String auto_cancel_seckill_mins;
    /**
     * Null until set; getGoods returns this list itself.
     */
    private List<GoodsBean> goods;



    public String getAuto_cancel_seckill_mins() {
        return auto_cancel_seckill_mins;
    }

    public void setAuto_cancel_seckill_mins(String auto_cancel_seckill_mins) {
        this.auto_cancel_seckill_mins = auto_cancel_seckill_mins;
    }

    public float getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(float total_amount) {
        this.total_amount = total_amount;
    }

    public float getTotal_goods_amount() {
        return total_goods_amount;
    }

    public void setTotal_goods_amount(float total_goods_amount) {
        this.total_goods_amount = total_goods_amount;
    }

    public float getTotal_ship_fee() {
        return total_ship_fee;
    }

    public void setTotal_ship_fee(float total_ship_fee) {
        this.total_ship_fee = total_ship_fee;
    }

    public float getMax_fu() {
        return max_fu;
    }

    public void setMax_fu(float max_fu) {
        this.max_fu = max_fu;
    }

    public float getMax_point() {
        return max_point;
    }

    public void setMax_point(float max_point) {
        this.max_point = max_point;
    }

    public float getFu() {
        return fu;
    }

    public void setFu(float fu) {
        this.fu = fu;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(float point) {
        this.point = point;
    }

    public float getCloud_point() {
        return cloud_point;
    }

    public void setCloud_point(float cloud_point) {
        this.cloud_point = cloud_point;
    }

    public float getFu_discount() {
        return fu_discount;
    }

    public void setFu_discount(float fu_discount) {
        this.fu_discount = fu_discount;
    }

    public float getPoint_discount() {
        return point_discount;
    }

    public void setPoint_discount(float point_discount) {
        this.point_discount = point_discount;
    }

    public float getFu_quantity() {
        return fu_quantity;
    }

    public void setFu_quantity(float fu_quantity) {
        this.fu_quantity = fu_quantity;
    }

    public float getPoint_quantity() {
        return point_quantity;
    }

    public void setPoint_quantity(float point_quantity) {
        this.point_quantity = point_quantity;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public float getGoods_pay_amount() {
        return goods_pay_amount;
    }

    public void setGoods_pay_amount(float goods_pay_amount) {
        this.goods_pay_amount = goods_pay_amount;
    }

    public float getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(float pay_amount) {
        this.pay_amount = pay_amount;
    }

    /**
     * Joins up to three parts, each rounded by Utils.getRoundBigDecimal: the cash amount prefixed
     * with ￥, then max_fu and max_point, each followed by its unit label. A part is left out when
     * its value is 0 or negative, so when all three are zero the result is an empty string.
     */
    public String getDisplayAmount() {
        StringBuilder displayAmountBuilder = new StringBuilder();

        // 支付实际金额
        if (this.pay_amount > 0) {
            displayAmountBuilder.append("￥").append(Utils.getRoundBigDecimal(this.pay_amount)).append(" + ");
        }

        // 商品涉及福豆结算
        if (this.max_fu > 0) {
            // The text uses max_fu and max_point, not fu or point, so the fu and point fields
            // never appear in it.
            displayAmountBuilder.append(Utils.getRoundBigDecimal(this.max_fu)).append("福豆").append(" + ");
        }

        // 商品涉及福元结算
        if (this.max_point > 0) {
            displayAmountBuilder.append(Utils.getRoundBigDecimal(this.max_point)).append("福元").append(" + ");
        }

        // 去除 +
        if (displayAmountBuilder.length() > 2) {
            // Every part ends with " + " (space, plus, space). Deleting the last two characters
            // removes the final plus and the space after it, leaving one trailing space; with only
            // pay_amount set, the result is ￥, then the rounded amount, then a space. The length >
            // 2 test skips only an empty builder, since any appended part is longer than two
            // characters.
            displayAmountBuilder.deleteCharAt(displayAmountBuilder.length() - 1);
            displayAmountBuilder.deleteCharAt(displayAmountBuilder.length() - 1);
        }


        return displayAmountBuilder.toString();
    }

    /**
     * Per-goods line of the calculation. amount and ship_amount are strings, so any arithmetic on
     * them needs parsing first.
     */
    public static class GoodsBean implements Serializable {
        private String id;
        private String amount;
        private String ship_amount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getShip_amount() {
            return ship_amount;
        }

        public void setShip_amount(String ship_amount) {
            this.ship_amount = ship_amount;
        }
    }
}
