/*
 * Holds one payment order in fields that can only be set. toString prints all eleven fields, which
 * is what a recorded pay call shows, and a money value never set prints as null.
 */
package com.supersdk.common.bean;

/** Stand-in for the channel SDK's payment order (the SDK is a sign-in and billing service, not rebuilt). */
public class SupersdkPay {
	private int count;
	private String game_order_sn, good_id, good_name, pay_time, remark, role_id, role_name, service_name, service_id;
	private Float money;

	public void setCount(int count) { this.count = count; }
	public void setGame_order_sn(String game_order_sn) { this.game_order_sn = game_order_sn; }
	public void setGood_id(String good_id) { this.good_id = good_id; }
	public void setGood_name(String good_name) { this.good_name = good_name; }
	public void setMoney(Float money) { this.money = money; }
	public void setPay_time(String pay_time) { this.pay_time = pay_time; }
	public void setRemark(String remark) { this.remark = remark; }
	public void setRole_id(String role_id) { this.role_id = role_id; }
	public void setRole_name(String role_name) { this.role_name = role_name; }
	public void setService_name(String service_name) { this.service_name = service_name; }
	public void setService_id(String service_id) { this.service_id = service_id; }

	@Override
	public String toString() {
		return "SupersdkPay{game_order_sn=" + game_order_sn + ", good_id=" + good_id + ", good_name=" + good_name + ", money=" + money
				+ ", count=" + count + ", service_id=" + service_id + ", service_name=" + service_name + ", role_id=" + role_id
				+ ", role_name=" + role_name + ", remark=" + remark + ", pay_time=" + pay_time + "}";
	}
}
