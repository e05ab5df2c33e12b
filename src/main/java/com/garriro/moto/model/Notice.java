/*
 * Converts a notice between a compact JSON form and a bean holding a message, a list of Purchase
 * items, an enabled flag and a priority. fromJson turns each element of "p" into a Purchase whose
 * product comes from KeyKind.byOrdinal of "i" and whose amount is the decimal text of "n". toJson
 * writes the same keys back, using the product's ordinal and the amount as a long.
 */
package com.garriro.moto.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.KeyKind;

public class Notice implements Serializable {
	private List items;
	private String message;
	private boolean enabled;
	private int priority;

	public static Notice fromJson(String json) {
		try {
			// Null or empty input yields null without parsing. Any JSONException below, such as a
			// missing "p" or "msg", is printed and also yields null.
			if (StringUtils.isEmpty(json)) return null;
			Notice target = new Notice();
			JSONObject obj = new JSONObject(json);
			JSONArray jsonArray = obj.getJSONArray("p");
			List items = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json2 = jsonArray.getJSONObject(i);
				Purchase item = new Purchase();
				item.setProduct(KeyKind.byOrdinal(json2.getInt("i")));
				item.setAmount(String.valueOf(json2.getInt("n")));
				items.add(item);
			}
			target.setItems(items);
			target.setMessage(obj.getString("msg"));
			// "ena" and "pri" are optional, so an absent key leaves false and 0. For example,
			// {"p":[],"msg":"x"} gives a notice with no items, enabled false and priority 0.
			if (obj.has("ena")) {
				target.setEnabled(obj.getBoolean("ena"));
			}
			if (obj.has("pri")) {
				target.setPriority(obj.getInt("pri"));
			}
			return target;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @return the items
	 */
	public List getItems() {
		return items;
	}

	/**
	 * @return the priority
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * @param priority the priority to set
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @param items the items to set
	 */
	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * @param enabled the enabled to set
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * @return the enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * items must be non-null and hold only Purchase objects, or the loop throws. A JSONException
	 * midway is printed, and the object built so far is still returned as text.
	 */
	public String toJson() {
		JSONObject targetJo = new JSONObject();
		try {
			targetJo.put("msg", message);
			JSONArray ja = new JSONArray();
			for (Purchase item : (List<Purchase>) items) {
				JSONObject jo = new JSONObject();
				jo.put("i", item.getProduct().ordinal());
				jo.put("n", item.getAmountLong());
				ja.put(jo);
			}
			targetJo.put("p", ja);
			targetJo.put("ena", isEnabled());
			targetJo.put("pri", getPriority());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return targetJo.toString();
	}

}
