/*
 * Holds role fields as strings set one by one. Only service_id has a getter, and toString prints
 * all thirteen fields in a fixed order, which is what recorded calls show.
 */
package com.supersdk.common.bean;

/** Stand-in for the channel SDK's role data (the SDK is a sign-in and billing service, not rebuilt). */
public class GameInfor {
	private String role_type, service_name, service_id, role_id, role_name, role_level, describe, power_value, money, experience, vip,
			partyName, role_time;

	public String getService_id() { return service_id; }
	public void setRole_type(String role_type) { this.role_type = role_type; }
	public void setService_name(String service_name) { this.service_name = service_name; }
	public void setService_id(String service_id) { this.service_id = service_id; }
	public void setRole_id(String role_id) { this.role_id = role_id; }
	public void setRole_name(String role_name) { this.role_name = role_name; }
	public void setRole_level(String role_level) { this.role_level = role_level; }
	public void setDescribe(String describe) { this.describe = describe; }
	public void setPower_value(String power_value) { this.power_value = power_value; }
	public void setMoney(String money) { this.money = money; }
	public void setExperience(String experience) { this.experience = experience; }
	public void setVip(String vip) { this.vip = vip; }
	public void setPartyName(String partyName) { this.partyName = partyName; }
	public void setRole_time(String role_time) { this.role_time = role_time; }

	@Override
	public String toString() {
		return "GameInfor{role_type=" + role_type + ", service_name=" + service_name + ", service_id=" + service_id + ", role_id=" + role_id
				+ ", role_name=" + role_name + ", role_level=" + role_level + ", money=" + money + ", vip=" + vip + ", partyName=" + partyName
				+ ", power_value=" + power_value + ", experience=" + experience + ", describe=" + describe + ", role_time=" + role_time + "}";
	}
}
