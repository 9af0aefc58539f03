package com.igexin.sdk;

/**
 * Stand-in for the Getui push SDK's Tag, which no registry serves: a tag's name.
 */
public class Tag {
	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
