package com.talvozo.jomleasheghaneh;

/**
 * One row of the jomle table, as Database fills it.
 */
public class ItemSample {

	public int id;
	public String subject;
	public String text;
	public String number;
	public String fav;
}
