package com.peltemex.city.beans;

/**
 * A page of the user's orders of one side (my_order_b: as the seller, my_order_c: as the buyer).
 */
public class OrderContainerBean extends BaseListBean<OrderItemBean> {
}
